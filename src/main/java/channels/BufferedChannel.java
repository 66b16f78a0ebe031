package channels;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A channel with no capacity limit, kept in segments of Channels.SEGMENT_SIZE slots. Senders and
 * receivers each claim the next index; the bits above the send count say whether the channel is
 * closed.
 */
public class BufferedChannel<E> {
    private static final long CLOSED = 1L << 60;
    public static final long COUNT = CLOSED - 1;
    public static final AtomicLongFieldUpdater<BufferedChannel> SENDERS_AND_CLOSE_STATUS = AtomicLongFieldUpdater.newUpdater(BufferedChannel.class, "sendersAndCloseStatus");
    public static final AtomicLongFieldUpdater<BufferedChannel> RECEIVERS = AtomicLongFieldUpdater.newUpdater(BufferedChannel.class, "receivers");
    public static final AtomicReferenceFieldUpdater<BufferedChannel, Object> RECEIVE_SEGMENT = AtomicReferenceFieldUpdater.newUpdater(BufferedChannel.class, Object.class, "receiveSegment");
    private volatile long sendersAndCloseStatus;
    private volatile long receivers;
    private volatile Object receiveSegment = new Segment<E>(0, null);
    private volatile Throwable closeCause;

    /** Appends element; false once the channel is closed. */
    @SuppressWarnings("unchecked")
    public boolean send(E element) {
        while (true) {
            long status = SENDERS_AND_CLOSE_STATUS.get(this);
            if (isClosed(status, false)) {
                return false;
            }
            if (SENDERS_AND_CLOSE_STATUS.compareAndSet(this, status, status + 1)) {
                // A slot that a receiver gave up on stays lost: the element takes the next index.
                Segment<E> segment = findSegment(status / Channels.SEGMENT_SIZE, (Segment<E>) RECEIVE_SEGMENT.get(this));
                if (segment != null && segment.slots.compareAndSet((int) (status % Channels.SEGMENT_SIZE), null, element)) {
                    return true;
                }
            }
        }
    }

    /** Closes the channel with cause; cancel also gives up what is not received yet. */
    public synchronized boolean close(Throwable cause, boolean cancel) {
        if (isClosed(SENDERS_AND_CLOSE_STATUS.get(this), false)) {
            return false;
        }
        closeCause = cause;
        SENDERS_AND_CLOSE_STATUS.getAndAdd(this, CLOSED);
        if (cancel) {
            RECEIVERS.accumulateAndGet(this, sendCount(), Math::max);
        }
        return true;
    }

    /** Whether status says closed; for a receive, also that nothing is left to receive. */
    public boolean isClosed(long status, boolean forReceive) {
        return status >= CLOSED && (!forReceive || RECEIVERS.get(this) >= (status & COUNT));
    }

    public Throwable closeCause() {
        return closeCause;
    }

    /** The segment with id, found from start on; null when start is already past it. */
    public Segment<E> findSegment(long id, Segment<E> start) {
        Segment<E> segment = start;
        while (segment.id < id) {
            segment = segment.next();
        }
        return segment.id == id ? segment : null;
    }

    /** Takes the element in slot, or answers NOTHING when nothing will come and LOST when it was lost. */
    public Object takeElement(Segment<E> segment, int slot, long index, Object waiter) {
        Object element = segment.slots.getAndSet(slot, Channels.LOST);
        if (element != null && element != Channels.LOST) {
            return element;
        }
        return index < sendCount() ? Channels.LOST : Channels.NOTHING;
    }

    /** A receive is done with index: the receive segment moves on to index's. */
    @SuppressWarnings("unchecked")
    public void moveReceiveSegment(long index) {
        Segment<E> segment = findSegment(index / Channels.SEGMENT_SIZE, (Segment<E>) RECEIVE_SEGMENT.get(this));
        if (segment != null) {
            RECEIVE_SEGMENT.set(this, segment);
        }
    }

    /** The number of sends. */
    public long sendCount() {
        return SENDERS_AND_CLOSE_STATUS.get(this) & COUNT;
    }
}
