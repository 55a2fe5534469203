// Stand-in for OkGo's Rx adapter (okrx RxAdapter, shrunk name; Sq = create).
package com.a.b;

import rx.Observable;
import rx.schedulers.Schedulers;

/** Makes the call an Observable subscribed on Schedulers.io(). */
public class c {

    public static c Sq() {
        return new c();
    }

    public <T> Observable<T> adapt(Observable<T> call) {
        return call.subscribeOn(Schedulers.io());
    }
}
