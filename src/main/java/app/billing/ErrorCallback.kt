/*
 * A one-argument callback whose kind picks how the argument is used. It can be forwarded as an
 * exception to a ResultCallback, reported into a store before the store's lazy resource is closed,
 * or used to start or finish work on a BillingConnection.
 */
package app.billing

import datastore.DataStore
import datastore.FinalState
import datastore.StorageConnection
import errors.Failures
import payment.Payment

class ErrorCallback : (Any?) -> Any? {

    val kind: Int
    val owner: Any?

    constructor(owner: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val e = value as Exception
                val callback = (owner as BroadcastConnection).trialCallback
                // When owner's trialCallback is null, Failures.illegalState throws
                // IllegalStateException, so the return after it is never reached.
                if (callback == null) {
                    Failures.illegalState("Required value was null.")
                    return null
                }
                ResultCallback(callback.consumer, 4).invoke(e)
                return Unit
            }
            1 -> {
                val exception = value as Throwable?
                @Suppress("UNCHECKED_CAST")
                val store = owner as DataStore<Any?>
                if (exception != null) {
                    store.state.update(FinalState(exception))
                }
                // Checking isInitialized first keeps the lazy value from being created only so
                // that it can be closed.
                if (store.connection.isInitialized()) {
                    (store.connection.value as StorageConnection).close()
                }
                return Unit
            }
            2 -> {
                val connection = value as BillingConnection
                val callback = owner as ResultCallback
                connection.checkTrialSubscription(BillingRequest(callback, 6), callback)
                return Unit
            }
            else -> {
                (value as BillingConnection).stop()
                Payment.disconnect(owner as Payment)
                return Unit
            }
        }
    }
}
