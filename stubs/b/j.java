// Stand-in for RxJava 1's Subscription (shrunk name); hands on to rx.Subscription.
package b;

import rx.Subscription;

public class j implements Subscription {
    private final Subscription subscription;

    public j(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void unsubscribe() {
        subscription.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscription.isUnsubscribed();
    }
}
