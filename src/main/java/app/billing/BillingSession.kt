package app.billing

import app.client.Connection
import app.listener.ResultListener
import app.params.RequestParams

/** The session that the app.request requests run against. */
interface BillingSession {
    fun submit(call: CallState, callback: (Any?) -> Unit)

    fun call(requestId: Int, callback: (Any?) -> Unit)

    fun resolve(connection: Connection, params: RequestParams, code: Int, listener: ResultListener)
}
