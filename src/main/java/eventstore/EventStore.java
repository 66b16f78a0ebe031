package eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;

/** The event store: events with their metadata, and the count of events dropped by log source and reason. */
public class EventStore extends SQLiteOpenHelper {
    public final StoreConfig config;

    public EventStore(Context context, String name, StoreConfig config) {
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, name TEXT, payload BLOB)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only the first version.
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** The ids as an SQL list: 1, 2 and 3 give "(1,2,3)". */
    public static String toIdList(Iterable<Long> ids) {
        StringBuilder list = new StringBuilder("(");
        for (Long id : ids) {
            list.append(list.length() > 1 ? "," : "").append(id);
        }
        return list.append(')').toString();
    }

    /** The events of context's backend and priority, oldest first, at most limit of them. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase db, transport.EventContext context, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        String[] args = {context.backendName, String.valueOf(context.priority.ordinal())};
        try (Cursor cursor = db.query("events", new String[]{"_id", "name", "payload"}, "backend_name = ? AND priority = ?", args, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                transport.EventRecord event = new transport.EventRecord(cursor.getString(1), cursor.getBlob(2), new HashMap<>());
                events.add(new StoredEvent(cursor.getLong(0), context, event));
            }
        }
        return events;
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void recordDropped(int count, clientmetrics.DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", new Object[]{logSource, reason.name()});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.name()});
    }
}
