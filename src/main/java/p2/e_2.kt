package p2

import java.util.concurrent.Executor

object e_2 {
    /** Runs a task at once, on the calling thread. */
    @JvmField
    val c = Executor { it.run() }
}
