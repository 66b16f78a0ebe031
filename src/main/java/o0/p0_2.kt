package o0

/** An update message; [b] acknowledges it. */
class p0_2<T>(val b: Acknowledgement)

/** Tells an update's sender how it ended. */
class Acknowledgement {
    @Volatile
    var failure: Throwable? = null
        private set

    /** Fails the update with [cause]. */
    fun O(cause: Throwable) {
        failure = cause
    }
}
