// Stand-in for OkGo's Rx adapter (okrx RxAdapter).
package com.lzy.okrx;

import rx.Observable;
import rx.schedulers.Schedulers;

/** Makes the call an Observable subscribed on Schedulers.io(). */
public class RxAdapter<T> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<T>();
    }

    public Observable<T> adapt(Observable<T> call) {
        return call.subscribeOn(Schedulers.io());
    }
}
