/*
 * Robolectric tests for how a preferences DataStore handles its file and its shutdown. File
 * producers come from DeferredAction run through BillingAction selector 5. The tests check the
 * resolved path and the extension rule. They also check the process-wide ActiveFiles set, which
 * stops a second store from opening a path that is still active. Finally they check how the store
 * and its update actor react when their scope ends.
 */
package datastore

import app.billing.BillingAction
import app.billing.DeferredAction
import app.billing.ErrorCallback
import app.billing.PurchaseResultHandler
import channels.BufferedChannel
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

    /**
     * When invoked, the action resolves name under filesDir/datastore, as the first assertion
     * shows.
     */
    private fun produceFile(name: String) = BillingAction(DeferredAction(0, app, name), 5)

    @Test
    fun preferencesFileIsCheckedByExtension() {
        // Only the preferences_pb extension is accepted. "data.pb" and a name with no extension
        // both throw IllegalStateException with the same message ending.
        assertEquals(File(app.filesDir, "datastore/data.preferences_pb").absoluteFile, produceFile("data.preferences_pb")())
        for (name in listOf("data.pb", "data")) {
            val error = assertThrows(IllegalStateException::class.java) { produceFile(name)() }
            assertTrue(error.message!!.endsWith("does not match required extension for Preferences file: preferences_pb"))
        }
    }

    @Test
    fun closingAFileTakesItOutOfTheActiveSet() {
        val file = File(app.filesDir, "closed.preferences_pb")
        // The path is added by hand, so the assertion sees only the removal done by selector 4 on
        // a File.
        ActiveFiles.paths.add(file.absolutePath)
        BillingAction(file, 4)()
        assertFalse(file.absolutePath in ActiveFiles.paths)
    }

    @Test
    fun storeThatEndsTakesItsFinalStateAndClosesItsConnection() {
        val store = DataStore<Any?>(produceFile("ending.preferences_pb"))
        // Reading connection.value opens the connection and registers its absolute path in
        // ActiveFiles.
        val path = store.connection.value.file.absolutePath
        assertTrue(path in ActiveFiles.paths)
        // A second store on the same file fails the first time its connection is read, because the
        // path is still active.
        assertThrows(IllegalStateException::class.java) { DataStore<Any?>(produceFile("ending.preferences_pb")).connection.value }
        val cause = RuntimeException("scope ended")
        // Ending the scope with a cause moves the store to a FinalState holding that exact cause
        // instance and releases the path.
        ErrorCallback(store, 1)(cause)
        assertSame(cause, (store.state.value as FinalState).cause)
        assertFalse(path in ActiveFiles.paths)
        val unopened = DataStore<Any?>(produceFile("unopened.preferences_pb"))
        // A null cause leaves a never-opened store alone: its lazy connection stays uninitialized
        // and its state stays null.
        ErrorCallback(unopened, 1)(null)
        assertFalse(unopened.connection.isInitialized())
        assertNull(unopened.state.value)
    }

    /** Queues [count] updates, closes the actor with [cause], and gives the updates' failures. */
    private fun closeActor(count: Int, cause: Throwable?): List<Throwable?> {
        // The updates are queued before the actor exists, so closing must also fail the messages
        // still in the buffer.
        val channel = BufferedChannel<Any?>()
        val updates = List(count) { Acknowledgement() }
        updates.forEach { assertTrue(channel.send(UpdateMessage<Any?>(it))) }
        val store = DataStore<Any?>(produceFile("actor.preferences_pb"))
        // Afterwards the channel must report itself closed and refuse any new send.
        PurchaseResultHandler(2, ErrorCallback(store, 1), Actor(channel))(cause)
        assertTrue(channel.isClosed(BufferedChannel.SENDERS_AND_CLOSE_STATUS.get(channel), true))
        assertFalse(channel.send(UpdateMessage<Any?>(Acknowledgement())))
        return updates.map { it.failure }
    }

    @Test
    fun closingTheActorFailsEveryQueuedUpdate() {
        val cause = RuntimeException("closed")
        // With a cause, all 40 queued updates fail with that same instance. With null, each fails
        // with a CancellationException carrying the scope-cancelled message.
        assertEquals(List(40) { cause }, closeActor(40, cause))
        val failures = closeActor(2, null)
        assertTrue(failures.all { it is CancellationException })
        assertEquals("DataStore scope was cancelled before updateData could complete", failures[0]!!.message)
    }
}
