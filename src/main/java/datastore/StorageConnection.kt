package datastore

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/** A store's connection to its [file]; [close] runs [onClose] once. */
class StorageConnection(val file: File, private val onClose: () -> Any?) {

    private val closed = AtomicBoolean()

    fun close() {
        if (closed.compareAndSet(false, true)) {
            onClose()
        }
    }
}
