package m7

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReferenceArray

/** A channel segment: the [e_2.b] slots with id [c], linked to the ones around it. */
class k_2<E>(@JvmField val c: Long, @Volatile private var previous: k_2<E>?) {

    @JvmField
    val slots = AtomicReferenceArray<Any?>(e_2.b)

    private var next: k_2<E>? = null
    private val cleaned = AtomicInteger()

    /** The segment after this one, made when missing. */
    @Synchronized
    fun next(): k_2<E> = next ?: k_2(c + 1, this).also { next = it }

    /** A slot was cleaned; true once all of them are. */
    fun i(): Boolean = cleaned.incrementAndGet() == e_2.b

    /** Drops the link to the segment before. */
    fun b() {
        previous = null
    }
}
