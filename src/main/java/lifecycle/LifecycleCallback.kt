package lifecycle

import android.os.Bundle

/** A lifecycle callback; it keeps the [level] it has reached (1 created to 5 destroyed) and its [savedState]. */
open class LifecycleCallback {
    var level = 0
    var savedState: Bundle? = null

    open fun onCreate(savedState: Bundle?) {
        this.savedState = savedState
        level = 1
    }

    open fun onStart() {
        level = 2
    }

    open fun onResume() {
        level = 3
    }

    open fun onStop() {
        level = 4
    }

    open fun onDestroy() {
        level = 5
    }
}
