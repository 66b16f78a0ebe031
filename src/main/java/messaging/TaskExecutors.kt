package messaging

import java.util.concurrent.Executor

object TaskExecutors {
    /** Runs a task at once, on the calling thread. */
    @JvmField
    val IMMEDIATE = Executor { it.run() }
}
