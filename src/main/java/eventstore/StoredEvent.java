package eventstore;

/** An event as stored: its row id, its context and the event. */
public final class StoredEvent {
    public final long id;
    public final transport.EventContext context;
    public final transport.EventRecord event;

    public StoredEvent(long id, transport.EventContext context, transport.EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
