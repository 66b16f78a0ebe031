package app.billing

import android.os.Handler
import android.os.Looper

/** The main thread: [post] posts a task to it. */
class MainThread {

    private val handler = Handler(Looper.getMainLooper())

    fun post(task: () -> Any?) {
        handler.post { task() }
    }
}
