package datastore

import app.billing.BillingAction
import java.io.File

/** A DataStore: [state] holds its state, [connection] its storage connection, made on first use. */
class DataStore<T>(private val produceFile: () -> Any?) {

    val state = StateCell()

    val connection: Lazy<StorageConnection> = lazy {
        val file = produceFile() as File
        val path = file.absolutePath
        synchronized(ActiveFiles.lock) {
            check(ActiveFiles.paths.add(path)) { "There are multiple DataStores active for the same file: $path" }
        }
        StorageConnection(file, BillingAction(file, 4))
    }
}

/** A store's current state. */
class StateCell {
    @Volatile
    var value: Any? = null
        private set

    fun update(value: Any?) {
        this.value = value
    }
}
