// Stand-in for OkGo's Rx adapter (okrx RxAdapter, shrunk name; Sq = create).
package com.a.b;

import rx.Observable;
import rx.schedulers.Schedulers;

/** Makes the call an Observable subscribed on Schedulers.io(). */
public class c {

    public static c Sq() {
        return new c();
    }

    public <T> b.d_2<T> adapt(Observable<T> call) {
        return new b.d_2<T>(call.subscribeOn(Schedulers.io()));
    }
}
