package m7;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A channel with no capacity limit, kept in segments of e_2.b slots. Senders and receivers each
 * claim the next index; the bits above the send count say whether the channel is closed.
 */
public class c_2<E> {
    private static final long CLOSED = 1L << 60;
    private static final long COUNT = CLOSED - 1;
    public static final AtomicLongFieldUpdater<c_2> b = AtomicLongFieldUpdater.newUpdater(c_2.class, "sendersAndCloseStatus");
    public static final AtomicLongFieldUpdater<c_2> c = AtomicLongFieldUpdater.newUpdater(c_2.class, "receivers");
    public static final AtomicReferenceFieldUpdater<c_2, Object> q = AtomicReferenceFieldUpdater.newUpdater(c_2.class, Object.class, "receiveSegment");
    private volatile long sendersAndCloseStatus;
    private volatile long receivers;
    private volatile Object receiveSegment = new k_2<E>(0, null);
    private volatile Throwable closeCause;

    /** Appends element; false once the channel is closed. */
    @SuppressWarnings("unchecked")
    public boolean send(E element) {
        while (true) {
            long status = b.get(this);
            if (q(status, false)) {
                return false;
            }
            if (b.compareAndSet(this, status, status + 1)) {
                // A slot that a receiver gave up on stays lost: the element takes the next index.
                k_2<E> segment = k(status / e_2.b, (k_2<E>) q.get(this));
                if (segment != null && segment.slots.compareAndSet((int) (status % e_2.b), null, element)) {
                    return true;
                }
            }
        }
    }

    /** Closes the channel with cause; cancel also gives up what is not received yet. */
    public synchronized boolean g(Throwable cause, boolean cancel) {
        if (q(b.get(this), false)) {
            return false;
        }
        closeCause = cause;
        b.getAndAdd(this, CLOSED);
        if (cancel) {
            c.accumulateAndGet(this, o(), Math::max);
        }
        return true;
    }

    /** Whether status says closed; for a receive, also that nothing is left to receive. */
    public boolean q(long status, boolean forReceive) {
        return status >= CLOSED && (!forReceive || c.get(this) >= (status & COUNT));
    }

    public Throwable l() {
        return closeCause;
    }

    /** The segment with id, found from start on; null when start is already past it. */
    public k_2<E> k(long id, k_2<E> start) {
        k_2<E> segment = start;
        while (segment.c < id) {
            segment = segment.next();
        }
        return segment.c == id ? segment : null;
    }

    /** Takes the element in slot, or answers e_2.m when nothing will come and e_2.o when it was lost. */
    public Object z(k_2<E> segment, int slot, long index, Object waiter) {
        Object element = segment.slots.getAndSet(slot, e_2.o);
        if (element != null && element != e_2.o) {
            return element;
        }
        return index < o() ? e_2.o : e_2.m;
    }

    /** A receive is done with index: the receive segment moves on to index's. */
    @SuppressWarnings("unchecked")
    public void B(long index) {
        k_2<E> segment = k(index / e_2.b, (k_2<E>) q.get(this));
        if (segment != null) {
            q.set(this, segment);
        }
    }

    /** The number of sends. */
    public long o() {
        return b.get(this) & COUNT;
    }
}
