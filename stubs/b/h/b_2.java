// Stand-in for RxJava 1's CompositeSubscription (shrunk name): b = add; hands on to rx's CompositeSubscription.
package b.h;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class b_2 {
    private final CompositeSubscription subscriptions;

    public b_2(Subscription... subscriptions) {
        this.subscriptions = new CompositeSubscription(subscriptions);
    }

    public void b(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
