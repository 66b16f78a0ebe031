/*
 * Robolectric tests of other billing jobs: saved-state handles, version packing, lifecycle replay,
 * message acknowledgements over IpcClient, value delivery, and posting a callable's result through
 * a Handler. Each test builds a job, runs it directly, then checks what it changed or what reached
 * got.
 */
package app.billing

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import channels.Symbol
import delivery.Consumer
import delivery.Deliveries
import delivery.FunctionCallable
import delivery.Listener
import delivery.ListenerValue
import delivery.RequestValue
import java.math.BigInteger
import java.util.concurrent.CountDownLatch
import lifecycle.LifecycleCallback
import lifecycle.ViewModelOwner
import messaging.IncomingMessage
import messaging.IpcClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import versions.Version

@RunWith(RobolectricTestRunner::class)
class OtherJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val got = mutableListOf<Any?>()

    @Test
    fun savedStateHandlesAreMadeOnce() {
        val owner = ViewModelOwner()
        // Kind 1 returns the same object on both calls for one owner, so the handles are made only
        // once.
        assertSame(BillingAction(owner, 1)(), BillingAction(owner, 1)())
    }

    @Test
    fun versionPacksIntoOneNumber() {
        // Kind 3 packs 1.2.3 into one BigInteger; any change to the packing changes this expected
        // value.
        assertEquals(BigInteger("18446744082299486211"), BillingAction(Version(1, 2, 3), 3)())
    }

    @Test
    fun lifecycleIsReplayedUpToTheStoredLevel() {
        val saved = Bundle()
        val resumed = LifecycleCallback()
        // Code 3 replays the callback up to resumed, passing the bundle stored under "key" as its
        // saved state.
        BillingRunnable(CallState(0).apply { code = 3; data = Bundle().apply { putBundle("key", saved) } }, resumed, "key").run()
        assertEquals(3, resumed.level)
        assertSame(saved, resumed.savedState)
        val created = LifecycleCallback()
        // With no data, code 1 creates the callback with a null saved state.
        BillingRunnable(CallState(0).apply { code = 1 }, created, "key").run()
        assertEquals(1 to null, created.level to created.savedState)
        val destroyed = LifecycleCallback()
        // Code 5 carries the callback all the way to destroyed.
        BillingRunnable(CallState(0).apply { code = 5 }, destroyed, "key").run()
        assertEquals(5, destroyed.level)
    }

    private fun acknowledge(intent: Intent) {
        val latch = CountDownLatch(1)
        // Kind 3 handles the message, and the latch must already be at zero when run returns.
        BillingRunnable(app, IncomingMessage(intent), latch, 3).run()
        assertEquals(0L, latch.count)
    }

    @Test
    fun handledMessageIsAcknowledgedWithItsId() {
        // The shared client records in sent every request it is given.
        val client = IpcClient.of(app)
        acknowledge(Intent().putExtra("google.message_id", "m1").putExtra("google.product_id", 9))
        // An id under the plain message_id key is acknowledged too, and is sent as
        // google.message_id.
        acknowledge(Intent().putExtra("message_id", "m2"))
        // With no id, nothing is sent, which is why only two requests are expected.
        acknowledge(Intent())
        val (first, second) = client.sent
        assertEquals(2, client.sent.size)
        assertEquals(listOf("m1", 9, true), listOf("google.message_id", "google.product_id", "supports_message_handled").map { first.data.get(it) })
        assertEquals("m2" to false, second.data.getString("google.message_id") to second.data.containsKey("google.product_id"))
        // Acknowledgements use what 2 and oneWay 0, so an answer is wanted.
        assertEquals(2 to 0, first.what to first.oneWay)
        // Each request gets its own id.
        assertNotEquals(first.id, second.id)
    }

    @Test
    fun valuesAreHandedOnThroughD0() {
        val listener = Listener { got += it }
        val value = RequestValue("request")
        // Kinds 4, 5 and 6 each hand one value to its callback as given, and the values arrive in
        // call order.
        BillingRunnable(Deliveries(), BillingRequest({ v: Any? -> got += v }, 0), value, 4).run()
        val update = ListenerValue("update")
        BillingRunnable(Deliveries(), update, listener, 5).run()
        val marker = Symbol("closed")
        BillingRunnable(Deliveries(), marker, listener, 6).run()
        assertEquals(listOf(value, update, marker), got)
    }

    @Test
    fun callableResultReachesTheConsumerThroughTheHandler() {
        val handler = Handler(Looper.getMainLooper())
        // Kind 7 runs the callable and posts its result to the handler.
        BillingRunnable(FunctionCallable { 42 }, Consumer { got += it }, handler, 7).run()
        // A callable that throws posts null in place of a result.
        BillingRunnable(FunctionCallable { throw IllegalStateException() }, Consumer { got += it }, handler, 7).run()
        // Nothing arrives until the main looper runs the posted work.
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(42, null), got)
    }
}
