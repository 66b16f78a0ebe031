package o0

import app.billing.BillingAction
import app.billing.ErrorCallback
import app.billing.PurchaseResultHandler
import java.io.File
import java.util.concurrent.CancellationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun produceFile(name: String) = BillingAction(b6.b_2(0, app, name), 5)

    @Test
    fun preferencesFileIsCheckedByExtension() {
        assertEquals(File(app.filesDir, "datastore/data.preferences_pb").absoluteFile, produceFile("data.preferences_pb")())
        for (name in listOf("data.pb", "data")) {
            val error = assertThrows(IllegalStateException::class.java) { produceFile(name)() }
            assertTrue(error.message!!.endsWith("does not match required extension for Preferences file: preferences_pb"))
        }
    }

    @Test
    fun closingAFileTakesItOutOfTheActiveSet() {
        val file = File(app.filesDir, "closed.preferences_pb")
        i0_2.c.add(file.absolutePath)
        BillingAction(file, 4)()
        assertFalse(file.absolutePath in i0_2.c)
    }

    @Test
    fun storeThatEndsTakesItsFinalStateAndClosesItsConnection() {
        val store = e0_2<Any?>(produceFile("ending.preferences_pb"))
        val path = store.t.value.file.absolutePath
        assertTrue(path in i0_2.c)
        assertThrows(IllegalStateException::class.java) { e0_2<Any?>(produceFile("ending.preferences_pb")).t.value }
        val cause = RuntimeException("scope ended")
        ErrorCallback(store, 1)(cause)
        assertSame(cause, (store.r.state as o0_2).a)
        assertFalse(path in i0_2.c)
        val unopened = e0_2<Any?>(produceFile("unopened.preferences_pb"))
        ErrorCallback(unopened, 1)(null)
        assertFalse(unopened.t.isInitialized())
        assertNull(unopened.r.state)
    }

    /** Queues [count] updates, closes the actor with [cause], and gives the updates' failures. */
    private fun closeActor(count: Int, cause: Throwable?): List<Throwable?> {
        val channel = m7.c_2<Any?>()
        val updates = List(count) { Acknowledgement() }
        updates.forEach { assertTrue(channel.send(p0_2<Any?>(it))) }
        val store = e0_2<Any?>(produceFile("actor.preferences_pb"))
        PurchaseResultHandler(2, ErrorCallback(store, 1), q4.z_2(channel))(cause)
        assertTrue(channel.q(m7.c_2.b.get(channel), true))
        assertFalse(channel.send(p0_2<Any?>(Acknowledgement())))
        return updates.map { it.failure }
    }

    @Test
    fun closingTheActorFailsEveryQueuedUpdate() {
        val cause = RuntimeException("closed")
        assertEquals(List(40) { cause }, closeActor(40, cause))
        val failures = closeActor(2, null)
        assertTrue(failures.all { it is CancellationException })
        assertEquals("DataStore scope was cancelled before updateData could complete", failures[0]!!.message)
    }
}
