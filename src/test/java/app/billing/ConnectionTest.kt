/*
 * Robolectric tests of the billing connection's jobs. A trial-subscription check and a SKU details
 * query run against a catalogue service or a fake IInAppBillingService. Callbacks link
 * connections, broadcasts and payment state. Every outcome the consumer receives is collected in
 * got. The helpers clear got, run a job, then idle the main looper before reading the result.
 * Trial checks deliver Result values, while SKU queries deliver a list or a bare exception.
 */
package app.billing

import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import app.params.RequestParams
import app.request.BillingRequestCall
import app.request.BillingRequestSetCallback
import app.request.BillingRequestSetDefaultReply
import app.request.RequestContext
import bazaar.BazaarBillingService
import com.android.vending.billing.IInAppBillingService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.Configuration
import payment.ConnectionState
import payment.FailureCallback
import payment.Payment
import payment.PaymentConnection

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every value the consumer receives, in arrival order; the helpers clear it before each run.
     */
    private val got = mutableListOf<Any?>()
    private val consumer: (Any?) -> Unit = { got += it }
    /**
     * Two catalogue entries, the second without a price; the SKU tests ask for one id and expect
     * only that entry back.
     */
    private val catalogue = listOf("""{"productId":"gold","price":"10"}""", """{"productId":"silver"}""")
    /**
     * The executor runs each task at once on the calling thread, so connection work happens inside
     * the test.
     */
    private val connection = BillingServiceConnection(app, BazaarBillingService(catalogue), { it.run() })

    /**
     * Runs everything queued on the main looper, then returns the single collected value.
     * singleOrNull gives null when nothing arrived, and also when more than one value did.
     */
    private fun idle(): Any? {
        shadowOf(Looper.getMainLooper()).idle()
        return got.singleOrNull()
    }

    /**
     * Gives the message of a failed Result, or null when the Result succeeded; anything other than
     * a Result throws ClassCastException.
     */
    private fun failure(outcome: Any?) = (outcome as Result<*>).exceptionOrNull()?.message

    private fun bundle(vararg pairs: Pair<String, Any?>) = Bundle().apply {
        for ((key, value) in pairs) {
            // Each value goes through its type's setter; any other value, null included, is put as
            // a string list.
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is String -> putString(key, value)
                else -> putStringArrayList(key, value as ArrayList<String>?)
            }
        }
    }

    /** A service that answers [reply] to both calls, or throws when [reply] is null. */
    private fun service(reply: Bundle?, supported: Boolean = true) = object : IInAppBillingService {
        // When this reports false, the trial check fails with "The feature is not available".
        override fun getFeatureConfig() = bundle("INTENT_TRIAL_SUBSCRIPTION_SUPPORT" to supported)
        override fun checkTrialSubscription(packageName: String) = reply ?: throw RemoteException("gone")
        override fun getSkuDetails(apiVersion: Int, packageName: String, type: String, skus: Bundle) =
            reply ?: throw RemoteException("gone")
        override fun consumePurchase(apiVersion: Int, packageName: String, purchaseToken: String) = 0
    }

    /**
     * Runs a trial check, job kind 0, on a fresh connection to the service, then returns whatever
     * reached the consumer after idling.
     */
    private fun trialCheck(service: IInAppBillingService): Any? {
        got.clear()
        BillingRunnable(service, BillingServiceConnection(app, service, { it.run() }), BillingRequest(ResultCallback(consumer, 0), 1), 0).run()
        return idle()
    }

    /**
     * Runs a SKU query, job kind 1, for "gold", with the consumer as the call's data.
     */
    private fun skuQuery(service: IInAppBillingService): Any? {
        got.clear()
        val call = CallState(0).apply { code = 1; items = listOf("gold"); data = consumer }
        BillingRunnable(service, BillingServiceConnection(app, service, { it.run() }), call, 1).run()
        return idle()
    }

    @Test
    fun trialCheckGivesTheParsedAnswer() {
        // The catalogue service's trial answer parses to JSON with isAvailable set to false.
        val outcome = trialCheck(BazaarBillingService(catalogue)) as Result<*>
        assertEquals(false, (outcome.getOrThrow() as JSONObject).getBoolean("isAvailable"))
    }

    @Test
    fun trialCheckFailures() {
        // Each failure arrives as a failed Result: an unsupported feature, a nonzero response
        // code, missing data, and finally the RemoteException's own message.
        assertEquals("The feature is not available", failure(trialCheck(service(bundle(), supported = false))))
        assertEquals("Response code is not valid", failure(trialCheck(service(bundle("RESPONSE_CODE" to 3)))))
        assertEquals("Missing CHECK_TRIAL_SUBSCRIPTION_DATA in the reply", failure(trialCheck(service(bundle("RESPONSE_CODE" to 0)))))
        assertEquals("gone", failure(trialCheck(service(null))))
        // Data that is not JSON delivers nothing, so idle returns null.
        assertNull(trialCheck(service(bundle("RESPONSE_CODE" to 0, "CHECK_TRIAL_SUBSCRIPTION_DATA" to "not json"))))
    }

    @Test
    fun skuQueryGivesTheDetailsOfTheIds() {
        // From the two-product catalogue, only the requested id comes back, as a JSONObject.
        val details = skuQuery(BazaarBillingService(catalogue)) as List<*>
        assertEquals(listOf("gold"), details.map { (it as JSONObject).getString("productId") })
    }

    @Test
    fun skuQueryFailures() {
        // Unlike trial checks, query failures reach the consumer as bare exceptions rather than
        // Results.
        assertEquals("Response code is not valid", (skuQuery(service(bundle("RESPONSE_CODE" to 6))) as Exception).message)
        assertEquals("Missing DETAILS_LIST in the reply", (skuQuery(service(bundle("RESPONSE_CODE" to 0))) as Exception).message)
        // A RemoteException thrown by the service reaches the consumer as the exception itself.
        assertTrue(skuQuery(service(null)) is RemoteException)
        // A details entry that is not JSON delivers nothing.
        assertNull(skuQuery(service(bundle("RESPONSE_CODE" to 0, "DETAILS_LIST" to arrayListOf("{")))))
    }

    @Test
    fun trialFailureReachesThePendingCallbackOfTheBroadcastConnection() {
        val broadcast = BroadcastConnection(app)
        // With no pending trialCallback, the error callback throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { ErrorCallback(broadcast, 0)(Exception("late")) }
        broadcast.trialCallback = ResultCallback(consumer, 0)
        // Once trialCallback is set, the error reaches it immediately as a failed Result, with no
        // idling needed.
        ErrorCallback(broadcast, 0)(Exception("late"))
        assertEquals("late", failure(got.single()))
    }

    @Test
    fun connectionStartsTheTrialCheck() {
        // Kind 2 takes the connection and starts a trial check, whose answer arrives after idling.
        ErrorCallback(ResultCallback(consumer, 0), 2)(connection)
        assertEquals(false, ((idle() as Result<*>).getOrThrow() as JSONObject).getBoolean("isAvailable"))
    }

    @Test
    fun connectionStopsAndThePaymentIsDisconnected() {
        val payment = Payment(Configuration(SecurityCheck()))
        // Kind 3 stops the connection, clearing its service, and sets the payment's state to c,
        // just as Payment.disconnect does.
        ErrorCallback(payment, 3)(connection)
        assertNull(connection.service)
        assertEquals(ConnectionState.c, payment.state)
    }

    @Test
    fun trialBroadcastIsSentToBazaar() {
        // Kind 0 sends one broadcast to the fixed package and action checked below, naming this
        // app's package in an extra.
        BillingAction(BroadcastConnection(app), 0)()
        val intent = shadowOf(app).broadcastIntents.single()
        assertEquals("com.farsitel.bazaar.checkTrialSubscription", intent.action)
        assertEquals("com.farsitel.bazaar", intent.`package`)
        assertEquals(app.packageName, intent.getStringExtra("packageName"))
    }

    @Test
    fun featureConfigCallbackKeepsItsTwoCallbacks() {
        val broadcast = BroadcastConnection(app).apply { trialCallback = ResultCallback(consumer, 0) }
        val config = FeatureConfigCallback()
        // Installs onAnswer and onFailure on config; an answer that reports support sends the
        // broadcast.
        PurchaseResultHandler(0, BillingAction(broadcast, 0), ErrorCallback(broadcast, 0))(config)
        config.onAnswer!!(bundle("INTENT_TRIAL_SUBSCRIPTION_SUPPORT" to true))
        assertEquals(1, shadowOf(app).broadcastIntents.size)
        // A bundle without the support key counts as unsupported, so it fails the pending trial
        // callback and sends no new broadcast.
        config.onAnswer!!(bundle())
        config.onFailure!!(Exception("no config"))
        // Both failures reach the broadcast's trialCallback, in the order they happened.
        assertEquals(listOf("The feature is not available", "no config"), got.map(::failure))
        // Only the first answer sent a broadcast.
        assertEquals(1, shadowOf(app).broadcastIntents.size)
    }

    @Test
    fun connectionFailureSetsTheFailedState() {
        val state = PaymentConnection()
        // Kind 1 sets the connection's state to d and passes the failure through FailureCallback's
        // ResultCallback to the consumer as a failed Result.
        PurchaseResultHandler(1, state, FailureCallback(consumer))(Exception("refused"))
        assertEquals(ConnectionState.d, state.state)
        assertEquals("refused", failure(got.single()))
    }

    @Test
    fun consumeReportsTheServiceAnswer() {
        PurchaseResultHandler(3, "token", ResultCallback(consumer, 0))(connection)
        // The test expects the catalogue service to answer the consume of "token" with code 8,
        // which is reported as a failed Result.
        assertEquals("Consume failed with response code 8", failure(idle()))
    }

    @Test
    fun billingRequestCallRunsTheSkuQuery() {
        // Asks for silver, which has no price in the catalogue, and expects just that entry.
        BillingRequestCall(0, listOf("silver"), consumer)(connection)
        assertEquals("silver", ((idle() as List<*>).single() as JSONObject).getString("productId"))
    }

    @Test
    fun billingRequestSetCallbackStartsTheTrialCheck() {
        BillingRequestSetCallback(4, consumer)(connection)
        // Kind 4 starts a trial check whose success value is a JSONObject.
        assertTrue((idle() as Result<*>).getOrThrow() is JSONObject)
    }

    @Test
    fun billingRequestSetDefaultReplyQueriesOnTheConnection() {
        // With a context holding the connection, the request queries gold through it.
        val request = BillingRequestSetDefaultReply(RequestContext(connection), RequestParams(listOf("gold")), 0) { got += it }
        request(connection)
        assertEquals("gold", ((idle() as List<*>).single() as JSONObject).getString("productId"))
        got.clear()
        val orphan = BillingRequestSetDefaultReply(RequestContext(null), RequestParams(listOf("gold")), 0) { got += it }
        // A context with no connection throws IllegalStateException, and nothing is delivered.
        assertThrows(IllegalStateException::class.java) { orphan(connection) }
        assertNull(idle())
    }
}
