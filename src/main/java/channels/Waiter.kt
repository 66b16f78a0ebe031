package channels

/** Waits on a channel slot: [invokeOnCancellation] is told the segment and slot. */
interface Waiter {
    fun invokeOnCancellation(segment: Segment<*>, slot: Int)
}
