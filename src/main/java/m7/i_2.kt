package m7

/** A failed receive. */
open class i_2

/** A receive from a closed channel; [a] is its close cause. */
class h_2(val a: Throwable?) : i_2()

object j_2 {
    /** The failed receive. */
    @JvmField
    val a_3 = i_2()
}
