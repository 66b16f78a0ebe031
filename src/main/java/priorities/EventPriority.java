/*
 * EventStore stores and matches priorities by this enum's ordinal, so reordering the constants
 * changes the meaning of stored rows.
 */
package priorities;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
