/*
 * Tracks demand for items before a producer is attached and forwards it once one is. request(n)
 * passes n straight to the current producer, or adds it to a pending count if there is none yet.
 * setProducer then hands that count to the producer, passes the producer on to a wrapped
 * subscriber, or asks for unbounded items. Subscriptions live in a list that can be shared with
 * the wrapped subscriber, so unsubscribing one also unsubscribes the other.
 */
package rx;

import rx.internal.util.SubscriptionList;

public abstract class Subscriber<T> implements Observer<T>, Subscription {
    /**
     * Marks that request was never called. Because 0 is a real request, Long.MIN_VALUE serves as
     * the sentinel.
     */
    private static final long NOT_SET = Long.MIN_VALUE;
    private final SubscriptionList subscriptions;
    private Producer producer;
    private final Subscriber<?> subscriber;
    private long requested = NOT_SET;

    public void onStart() {
    }

    private void addToRequested(long n) {
        if (this.requested == NOT_SET) {
            this.requested = n;
            return;
        }
        // For example, pending 5 plus request(3) gives 8. Pending Long.MAX_VALUE - 1 plus 5 wraps
        // negative and becomes Long.MAX_VALUE.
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

    protected Subscriber(Subscriber<?> subscriber) {
        this(subscriber, true);
    }

    protected Subscriber(Subscriber<?> subscriber, boolean shareSubscriptions) {
        this.subscriber = subscriber;
        // The list is shared only when asked for and when a wrapped subscriber exists. The
        // no-argument constructor always creates its own list.
        if (!shareSubscriptions || subscriber == null) {
            this.subscriptions = new SubscriptionList();
        } else {
            this.subscriptions = subscriber.subscriptions;
        }
    }

    protected final void request(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }
        Producer producerToRequestFrom = null;
        // Makes the producer check and the pending update atomic with respect to setProducer. The
        // producer itself is called only after the lock is released.
        synchronized (this) {
            if (this.producer != null) {
                producerToRequestFrom = this.producer;
            } else {
                addToRequested(n);
            }
        }
        if (producerToRequestFrom != null) {
            producerToRequestFrom.request(n);
        }
    }

    public void setProducer(Producer p) {
        boolean passToSubscriber = false;
        long toRequest = NOT_SET;
        synchronized (this) {
            toRequest = this.requested;
            this.producer = p;
            // If nothing was requested yet and a subscriber is wrapped, that subscriber gets the
            // producer, so its own demand drives it.
            if (this.subscriber != null && toRequest == NOT_SET) {
                passToSubscriber = true;
            }
        }
        if (passToSubscriber) {
            this.subscriber.setProducer(this.producer);
        } else if (toRequest == NOT_SET) {
            // With no request and no wrapped subscriber, demand is unbounded. An earlier
            // request(0) would instead lead to producer.request(0) below.
            this.producer.request(Long.MAX_VALUE);
        } else {
            this.producer.request(toRequest);
        }
    }
}
