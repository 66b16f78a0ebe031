package datastore

/** An update message; [ack] acknowledges it. */
class UpdateMessage<T>(val ack: Acknowledgement)

/** Tells an update's sender how it ended. */
class Acknowledgement {
    @Volatile
    var failure: Throwable? = null
        private set

    /** Fails the update with [cause]. */
    fun fail(cause: Throwable) {
        failure = cause
    }
}
