/*
 * Holds an event's name, payload and metadata map. toBuilder starts an EventRecordBuilder that
 * copies the metadata, so metadata added there leaves this record's map unchanged.
 */
package transport;

import java.util.Map;

/** An event: its name, payload and metadata. */
public final class EventRecord {
    public final String name;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventRecord(String name, byte[] payload, Map<String, String> metadata) {
        this.name = name;
        this.payload = payload;
        this.metadata = metadata;
    }

    public EventRecordBuilder toBuilder() {
        return new EventRecordBuilder(this);
    }
}
