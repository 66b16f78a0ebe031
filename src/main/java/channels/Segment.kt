package channels

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReferenceArray

/** A channel segment: the [Channels.SEGMENT_SIZE] slots with [id], linked to the ones around it. */
class Segment<E>(@JvmField val id: Long, @Volatile private var previous: Segment<E>?) {

    @JvmField
    val slots = AtomicReferenceArray<Any?>(Channels.SEGMENT_SIZE)

    private var next: Segment<E>? = null
    private val cleaned = AtomicInteger()

    /** The segment after this one, made when missing. */
    @Synchronized
    fun next(): Segment<E> = next ?: Segment(id + 1, this).also { next = it }

    /** A slot was cleaned; true once all of them are. */
    fun onSlotCleaned(): Boolean = cleaned.incrementAndGet() == Channels.SEGMENT_SIZE

    /** Drops the link to the segment before. */
    fun dropPrevious() {
        previous = null
    }
}
