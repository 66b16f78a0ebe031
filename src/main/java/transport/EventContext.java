package transport;

/** Where an event goes: its backend and priority, with the backend's extras. */
public final class EventContext {
    public final String backendName;
    public final priorities.EventPriority priority;
    public final byte[] extras;

    public EventContext(String backendName, priorities.EventPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static builders.EventContextBuilder builder() {
        return new builders.EventContextBuilder();
    }
}
