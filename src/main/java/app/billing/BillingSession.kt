package app.billing

import app.client.Connection
import app.listener.ResultListener
import app.params.RequestParams
import com.google.android.gms.common.api.internal.g0_2

/** The session that the app.request requests run against. */
interface BillingSession {
    fun submit(call: g0_2, callback: (Any?) -> Unit)

    fun call(requestId: Int, callback: (Any?) -> Unit)

    fun resolve(connection: Connection, params: RequestParams, code: Int, listener: ResultListener)
}
