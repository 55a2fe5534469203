// Stand-in for RxJava 1's CompositeSubscription (shrunk name): b = add; hands on to rx's CompositeSubscription.
package b.h;

import rx.subscriptions.CompositeSubscription;

public class b_2 {
    private final CompositeSubscription subscriptions;

    public b_2(b.j... subscriptions) {
        this.subscriptions = new CompositeSubscription(subscriptions);
    }

    public void b(b.j subscription) {
        subscriptions.add(subscription);
    }
}
