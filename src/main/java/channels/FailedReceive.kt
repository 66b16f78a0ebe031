package channels

/** A failed receive. */
open class FailedReceive

/** A receive from a closed channel; [cause] is its close cause. */
class ClosedReceive(val cause: Throwable?) : FailedReceive()

object FailedReceives {
    /** The failed receive. */
    @JvmField
    val FAILED = FailedReceive()
}
