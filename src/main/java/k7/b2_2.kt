package k7

/** Waits on a channel slot: [a] is told the segment and slot. */
interface b2_2 {
    fun a(segment: m7.k_2<*>, slot: Int)
}
