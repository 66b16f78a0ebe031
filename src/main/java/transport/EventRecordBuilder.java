/*
 * Builds a new EventRecord from an existing one. The constructor copies the record's metadata, and
 * addMetadata puts into that copy, replacing any earlier value under the same name.
 */
package transport;

import java.util.HashMap;
import java.util.Map;

/** A builder of an event record: addMetadata adds metadata, build builds it. */
public final class EventRecordBuilder {
    private final EventRecord record;
    private final Map<String, String> metadata = new HashMap<>();

    public EventRecordBuilder(EventRecord record) {
        this.record = record;
        metadata.putAll(record.metadata);
    }

    public EventRecordBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public EventRecord build() {
        // Copying the map again keeps records already built unchanged by later addMetadata calls.
        return new EventRecord(record.name, record.payload, new HashMap<>(metadata));
    }
}
