package app.billing

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.d1_2
import com.google.android.gms.common.api.internal.g0_2
import com.google.android.gms.common.api.internal.g_2
import java.math.BigInteger
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import t1.d0_2

@RunWith(RobolectricTestRunner::class)
class OtherJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val got = mutableListOf<Any?>()

    @Test
    fun savedStateHandlesAreMadeOnce() {
        val owner = d1_2()
        assertSame(BillingAction(owner, 1)(), BillingAction(owner, 1)())
    }

    @Test
    fun versionPacksIntoOneNumber() {
        assertEquals(BigInteger("18446744082299486211"), BillingAction(k1.h_2(1, 2, 3), 3)())
    }

    @Test
    fun lifecycleIsReplayedUpToTheStoredLevel() {
        val saved = Bundle()
        val resumed = g_2()
        BillingRunnable(g0_2(0).apply { a = 3; c = Bundle().apply { putBundle("key", saved) } }, resumed, "key").run()
        assertEquals(3, resumed.level)
        assertSame(saved, resumed.savedState)
        val created = g_2()
        BillingRunnable(g0_2(0).apply { a = 1 }, created, "key").run()
        assertEquals(1 to null, created.level to created.savedState)
        val destroyed = g_2()
        BillingRunnable(g0_2(0).apply { a = 5 }, destroyed, "key").run()
        assertEquals(5, destroyed.level)
    }

    private fun acknowledge(intent: Intent) {
        val latch = CountDownLatch(1)
        BillingRunnable(app, p2.a_2(intent), latch, 3).run()
        assertEquals(0L, latch.count)
    }

    @Test
    fun handledMessageIsAcknowledgedWithItsId() {
        val client = p2.n_2.a(app)
        acknowledge(Intent().putExtra("google.message_id", "m1").putExtra("google.product_id", 9))
        acknowledge(Intent().putExtra("message_id", "m2"))
        acknowledge(Intent())
        val (first, second) = client.sent
        assertEquals(2, client.sent.size)
        assertEquals(listOf("m1", 9, true), listOf("google.message_id", "google.product_id", "supports_message_handled").map { first.c.get(it) })
        assertEquals("m2" to false, second.c.getString("google.message_id") to second.c.containsKey("google.product_id"))
        assertEquals(2 to 0, first.b to first.d)
        assertNotEquals(first.a, second.a)
    }

    @Test
    fun valuesAreHandedOnThroughD0() {
        val listener = u5.h_2 { got += it }
        val value = e2.i_2("request")
        BillingRunnable(d0_2(), s4.c_2({ v: Any? -> got += v }, 0), value, 4).run()
        val update = q2.g_2("update")
        BillingRunnable(d0_2(), update, listener, 5).run()
        val marker = p7.t("closed")
        BillingRunnable(d0_2(), marker, listener, 6).run()
        assertEquals(listOf(value, update, marker), got)
    }

    @Test
    fun callableResultReachesTheConsumerThroughTheHandler() {
        val handler = Handler(Looper.getMainLooper())
        BillingRunnable(v.f_2 { 42 }, t1.a0_2 { got += it }, handler, 7).run()
        BillingRunnable(v.f_2 { throw IllegalStateException() }, t1.a0_2 { got += it }, handler, 7).run()
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(42, null), got)
    }
}
