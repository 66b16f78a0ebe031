/*
 * Robolectric tests for how the Bazaar payment screen handles each step of a purchase. Each test
 * builds a PaymentActivity and drives one step through a callable wrapper chosen by an integer
 * selector. It then reads whether the activity is finishing, plus its result code and extras,
 * through the activity's shadow. A fresh RSA key pair signs a fixed purchase JSON for each test
 * instance, so the signature check can be tried with the matching public key and with forged or
 * missing data.
 */
package app.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.util.Base64
import ir.cafebazaar.flutter_poolakey.PaymentActivity
import java.security.KeyPairGenerator
import java.security.Signature
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.ActivityLauncher
import payment.ActivityResult
import payment.Configuration
import payment.Launchers
import payment.Payment
import payment.PaymentCallback
import payment.PurchaseFlow

@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    /**
     * A 1024-bit key gives 128-byte signatures (1024 / 8), which is why the forged signature below
     * is 128 bytes long.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    /**
     * The public key is passed on as NO_WRAP Base64 of its X.509 encoding, the form SignatureCheck
     * receives in finish.
     */
    private val publicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
    private val data = """{"orderId":"o1","purchaseToken":"t1"}"""
    /**
     * Signs the exact UTF-8 bytes of data with SHA1withRSA, so data and signature must stay in
     * step for the good-signature case to pass.
     */
    private val signature = Signature.getInstance("SHA1withRSA").run {
        initSign(keys.private)
        update(data.toByteArray())
        Base64.encodeToString(sign(), Base64.NO_WRAP)
    }

    /**
     * Each call builds a new, created activity, so the result of one check never carries into the
     * next.
     */
    private fun activity() = Robolectric.buildActivity(PaymentActivity::class.java).create().get()

    /** Ends a payment with [code] and [data] under [check]; gives the activity's result code and its extra. */
    private fun finish(code: Int, data: Intent?, check: SecurityCheck = SignatureCheck(publicKey)): Pair<Int, String?> {
        val activity = activity()
        // Selector 4 is given a Payment built with the chosen check and a callback bound to this
        // activity, and the handler is expected to finish the activity itself.
        PurchaseResultHandler(4, Payment(Configuration(check)), PaymentCallback(activity, 0))(ActivityResult(code, data))
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        // Gives the "purchase" extra if present, otherwise the "error" extra, otherwise null when
        // no result intent was set. For example, a plain cancel gives RESULT_CANCELED to null.
        return shadowOf(activity).resultCode to (result?.getStringExtra("purchase") ?: result?.getStringExtra("error"))
    }

    /**
     * Only an Int or Long code is stored, so passing null (or any other type) leaves RESPONSE_CODE
     * out entirely.
     */
    private fun purchase(responseCode: Any? = 0, purchase: String? = data, signed: String? = signature) = Intent().apply {
        if (responseCode is Int) putExtra("RESPONSE_CODE", responseCode)
        // A Long is stored under the same key so the tests can show that a code of the wrong type
        // is rejected, as purchase(0L) does below.
        if (responseCode is Long) putExtra("RESPONSE_CODE", responseCode)
        putExtra("INAPP_PURCHASE_DATA", purchase)
        putExtra("INAPP_DATA_SIGNATURE", signed)
    }

    @Test
    fun purchaseFlowWithoutBuyIntentEndsTheActivity() {
        val activity = activity()
        // With no buy intent available, selector 2 must still end the activity, cancelled and with
        // an error message.
        BillingAction(PurchaseFlow(PaymentCallback(activity, 0)), 2)()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("Couldn't receive buy intent from Bazaar", shadowOf(activity).resultIntent.getStringExtra("error"))
    }

    @Test
    fun launchersStartIntentsAndIntentSendersForResults() {
        val activity = activity()
        // Request codes 1 and 2 let the assertions tell which launcher started each request.
        val launchers = Launchers(ActivityLauncher(activity, 1), ActivityLauncher(activity, 2))
        IntentLauncher(launchers, PaymentCallback(activity, 1), 0)(Intent("buy"))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("buy" to 1, started.intent.action to started.requestCode)
        // Android 12 and later require a mutability flag on a PendingIntent. Its IntentSender goes
        // out through the second launcher, so the request carries code 2.
        val sender = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("pay"), PendingIntent.FLAG_IMMUTABLE).intentSender
        IntentLauncher(launchers, PaymentCallback(activity, 1), 1)(sender)
        val request = shadowOf(activity).lastIntentSenderRequest
        assertEquals(sender to 2, request.intentSender to request.requestCode)
    }

    @Test
    fun activityResultBecomesTheOutcome() {
        // Every non-OK path ends cancelled. A cancel with no data gives no extra, and unknown
        // result code 5 gives a result-code error. A Long or absent RESPONSE_CODE gives a
        // response-code error.
        assertEquals(Activity.RESULT_CANCELED to null, finish(Activity.RESULT_CANCELED, null))
        assertEquals(Activity.RESULT_CANCELED to "Result code is not valid", finish(5, purchase()))
        assertEquals(Activity.RESULT_CANCELED to "Response code is not valid", finish(Activity.RESULT_OK, purchase(0L)))
        assertEquals(Activity.RESULT_CANCELED to "Response code is not valid", finish(Activity.RESULT_OK, purchase(null)))
        // A missing signature and missing purchase data each give the same data error.
        assertEquals(Activity.RESULT_CANCELED to "Received data is not valid", finish(Activity.RESULT_OK, purchase(signed = null)))
        assertEquals(Activity.RESULT_CANCELED to "Received data is not valid", finish(Activity.RESULT_OK, purchase(purchase = null)))
    }

    @Test
    fun purchaseSignatureIsChecked() {
        // A genuine signature is accepted, and the purchase JSON handed back carries it under
        // dataSignature.
        val (code, purchase) = finish(Activity.RESULT_OK, purchase())
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(signature, JSONObject(purchase!!).getString("dataSignature"))
        // The right length for a 1024-bit key, but not made by the private key.
        val forged = Base64.encodeToString(ByteArray(128), Base64.NO_WRAP)
        assertEquals(Activity.RESULT_CANCELED to "The signature is not valid", finish(Activity.RESULT_OK, purchase(signed = forged)))
        // The base SecurityCheck accepts the forged signature, so the outcome depends on the check
        // passed in.
        assertEquals(Activity.RESULT_OK, finish(Activity.RESULT_OK, purchase(signed = forged), SecurityCheck()).first)
        // A public key string that cannot be decoded ends the payment cancelled rather than
        // throwing out of the handler.
        assertEquals(Activity.RESULT_CANCELED, finish(Activity.RESULT_OK, purchase(), SignatureCheck("not a key")).first)
    }
}
