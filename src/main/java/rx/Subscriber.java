package rx;

import rx.internal.util.SubscriptionList;

public abstract class Subscriber<T> implements Observer<T>, Subscription {
    /**
     * This sentinel separates "never requested" from a real request(0).
     */
    private static final long NOT_SET = Long.MIN_VALUE;
    private final SubscriptionList subscriptions;
    private Producer p;
    private final Subscriber<?> s;
    /**
     * Holds demand made before a producer arrives. It is guarded by this.
     */
    private long requested = NOT_SET;

    public void onStart() {
    }

    private void addToRequested(long n) {
        // The first request replaces the sentinel instead of being added to Long.MIN_VALUE.
        if (this.requested == NOT_SET) {
            this.requested = n;
            return;
        }
        // For example, with requested = Long.MAX_VALUE - 1 and n = 5, the sum wraps negative.
        long total = this.requested + n;
        // on overflow, treat the demand as unbounded
        if (total < 0) {
            this.requested = Long.MAX_VALUE;
        } else {
            this.requested = total;
        }
    }

    public final void add(Subscription s) {
        this.subscriptions.add(s);
    }

    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }

    public final boolean isUnsubscribed() {
        return this.subscriptions.isUnsubscribed();
    }

    protected Subscriber() {
        this(null, false);
    }

    protected Subscriber(Subscriber<?> s) {
        this(s, true);
    }

    protected Subscriber(Subscriber<?> s, boolean shareSubscriptions) {
        this.s = s;
        if (!shareSubscriptions || s == null) {
            this.subscriptions = new SubscriptionList();
        } else {
            // The list is shared, so unsubscribing either subscriber unsubscribes both.
            this.subscriptions = s.subscriptions;
        }
    }

    protected final void request(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }
        Producer shouldRequest = null;
        synchronized (this) {
            if (this.p != null) {
                shouldRequest = this.p;
            } else {
                addToRequested(n);
            }
        }
        // The producer is called outside the lock, so it never runs while this subscriber's
        // monitor is held.
        if (shouldRequest != null) {
            shouldRequest.request(n);
        }
    }

    public void setProducer(Producer p) {
        boolean passToSubscriber = false;
        long toRequest = NOT_SET;
        synchronized (this) {
            toRequest = this.requested;
            this.p = p;
            // With a wrapped subscriber and no demand of its own, the producer is handed down, so
            // the downstream demand governs.
            if (this.s != null && toRequest == NOT_SET) {
                passToSubscriber = true;
            }
        }
        if (passToSubscriber) {
            this.s.setProducer(this.p);
        } else if (toRequest == NOT_SET) {
            // With no demand recorded and nothing to pass to, emission is unbounded.
            this.p.request(Long.MAX_VALUE);
        } else {
            this.p.request(toRequest);
        }
    }
}
