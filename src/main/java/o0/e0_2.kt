package o0

import app.billing.BillingAction
import java.io.File

/** A DataStore: [r] holds its state, [t] its storage connection, opened on first use. */
class e0_2<T>(private val produceFile: () -> Any?) {

    val r = StateCell()

    val t: Lazy<l0> = lazy {
        val file = produceFile() as File
        val path = file.absolutePath
        synchronized(i0_2.d) {
            check(i0_2.c.add(path)) { "There are multiple DataStores active for the same file: $path" }
        }
        l0(file, BillingAction(file, 4))
    }
}

/** A store's current state. */
class StateCell {
    @Volatile
    var state: Any? = null
        private set

    fun u(state: Any?) {
        this.state = state
    }
}
