/*
 * Robolectric tests for an SQLite event store and for a few component factories. Events and their
 * metadata rows are inserted straight into the store's database. Store operations then run through
 * TaskCallback with an integer selector and are checked by querying the tables again. The store is
 * opened per test instance and closed after each test. The version tests switch package-manager
 * features and the installer name on and off to see what each value source reports.
 */
package events.store

import android.content.ContentValues
import android.content.Context
import components.ComponentContainer
import components.Registration
import components.ValueSource
import eventstore.EventStore
import eventstore.StoreConfig
import eventstore.StoreHolder
import eventstore.StoredEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import priorities.EventPriority
import transport.EventContext
import versions.VersionEntry

@RunWith(RobolectricTestRunner::class)
class EventStoreTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test gets its own store over events.db, and close() after every test releases its
     * database handle.
     */
    private val store = EventStore(app, "events.db", StoreConfig(4))
    private val db = store.database

    @After
    fun close() = store.close()

    /**
     * Inserts one event for backend cct with its priority stored as the enum ordinal. It also adds
     * one metadata row per name, whose value is the name followed by the event id: "a" on event 7
     * gives "a7". Returns the new row id.
     */
    private fun insert(priority: EventPriority, vararg metadata: String): Long {
        val values = ContentValues().apply {
            put("backend_name", "cct")
            put("priority", priority.ordinal)
            put("name", "event")
        }
        val id = db.insert("events", null, values)
        for (entry in metadata) {
            db.insert("event_metadata", null, ContentValues().apply { put("event_id", id); put("name", entry); put("value", "$entry$id") })
        }
        return id
    }

    /**
     * Gives all event ids in ascending order, so the assertions compare ordered lists.
     */
    private fun ids() = db.rawQuery("SELECT _id FROM events ORDER BY _id", null).use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }

    /**
     * A source with no matching row counts as 0.
     */
    private fun dropped(source: String) =
        db.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = 'INVALID_PAYLOD'", arrayOf(source))
            .use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    @Test
    fun deleteRemovesTheEventsWithTheGivenIds() {
        val (first, second, third) = List(3) { insert(EventPriority.DEFAULT) }
        // Selector 0 deletes the listed ids. An empty list deletes nothing rather than everything.
        TaskCallback(0, StoreHolder(store), listOf(first, third)).execute()
        assertEquals(listOf(second), ids())
        TaskCallback(0, StoreHolder(store), emptyList<Long>()).execute()
        assertEquals(listOf(second), ids())
    }

    @Test
    fun droppedCountsAddUpBySource() {
        // Selector 1 adds each entry to the source's running count: 2 then 3 for "source" gives 5,
        // while "other" stays at 1.
        TaskCallback(1, StoreHolder(store), hashMapOf("source" to 2, "other" to 1)).execute()
        TaskCallback(1, StoreHolder(store), hashMapOf("source" to 3)).execute()
        assertEquals(5 to 1, dropped("source") to dropped("other"))
    }

    @Test
    fun loadTopsTheBatchUpAndAttachesMetadata() {
        val wanted = List(2) { insert(EventPriority.VERY_LOW, "a") }
        val others = listOf(insert(EventPriority.DEFAULT, "b", "c"), insert(EventPriority.HIGHEST), insert(EventPriority.HIGHEST))
        @Suppress("UNCHECKED_CAST")
        val events = TaskCallback(0, store, EventContext("cct", EventPriority.VERY_LOW, null)).apply(db) as List<StoredEvent>
        assertEquals(wanted + others.take(2), events.map { it.id })
        assertEquals(listOf(EventPriority.VERY_LOW, EventPriority.VERY_LOW, EventPriority.DEFAULT, EventPriority.HIGHEST), events.map { it.context.priority })
        // Metadata is attached per event. The DEFAULT event gets both of its entries, and an event
        // with none gets an empty map, not null.
        assertEquals(mapOf("a" to "a${wanted[0]}"), events[0].event.metadata)
        assertEquals(mapOf("b" to "b${others[0]}", "c" to "c${others[0]}"), events[2].event.metadata)
        assertEquals(emptyMap<String, String>(), events[3].event.metadata)
    }

    /**
     * Builds the entry through a container that supplies only the Context.
     */
    private fun version(source: Int) = TaskCallback(10, "key", ValueSource(source)).create(ComponentContainer(mapOf(Context::class.java to app)))

    @Test
    fun versionEntriesComeFromTheSource() {
        // With no features set, source 12 gives an empty string. Once watch and automotive are
        // both set, it reports watch.
        assertEquals(VersionEntry("key", ""), version(12))
        shadowOf(app.packageManager).setSystemFeature("android.hardware.type.watch", true)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.type.automotive", true)
        assertEquals("watch", (version(12) as VersionEntry).value)
        // Sources 11 and 10 report the min and target SDK as decimal strings.
        assertEquals(app.applicationInfo.minSdkVersion.toString(), (version(11) as VersionEntry).value)
        assertEquals(app.applicationInfo.targetSdkVersion.toString(), (version(10) as VersionEntry).value)
        // Source 0 is empty until an installer is set. Spaces and slashes then come back as
        // underscores, so "my store/1" becomes "my_store_1".
        assertEquals("", (version(0) as VersionEntry).value)
        @Suppress("DEPRECATION")
        app.packageManager.setInstallerPackageName(app.packageName, "my store/1")
        assertEquals("my_store_1", (version(0) as VersionEntry).value)
    }

    @Test
    fun instancesAreMadeByTheRegistrationsFactory() {
        val container = ComponentContainer(mapOf(Context::class.java to app))
        // Selector 0 hands creation to the Registration's factory, which here fetches the Context
        // from the container. A factory's exception reaches the caller as the same instance, not
        // wrapped.
        assertSame(app, TaskCallback(0, "section", Registration { it.get(Context::class.java) }).create(container))
        val failure = IllegalStateException("factory failed")
        assertSame(failure, assertThrows(IllegalStateException::class.java) {
            TaskCallback(0, "section", Registration { throw failure }).create(container)
        })
    }
}
