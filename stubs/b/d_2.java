// Stand-in for RxJava 1's Observable (shrunk name); hands on to rx.Observable.
package b;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;

public class d_2<T> {
    private final Observable<T> observable;

    public d_2(Observable<T> observable) {
        this.observable = observable;
    }

    public d_2<T> doOnSubscribe(Action0 onSubscribe) {
        return new d_2<T>(observable.doOnSubscribe(onSubscribe));
    }

    public d_2<T> observeOn(Scheduler scheduler) {
        return new d_2<T>(observable.observeOn(scheduler));
    }

    public Subscription subscribe(Observer<? super T> observer) {
        return observable.subscribe(observer);
    }
}
