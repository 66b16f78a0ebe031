/*
 * Collects a backend name, priority and extras; build then makes a transport.EventContext from
 * them.
 */
package builders;

public final class EventContextBuilder {
    private String backendName;
    public priorities.EventPriority priority;
    public byte[] extras;

    /**
     * Returns this for chaining.
     */
    public EventContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public transport.EventContext build() {
        return new transport.EventContext(backendName, priority, extras);
    }
}
