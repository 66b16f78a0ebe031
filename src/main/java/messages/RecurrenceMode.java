/*
 * Lists how a PricingPhaseMessage's phase repeats: for a fixed count, indefinitely, or not at all.
 */
package messages;

public enum RecurrenceMode {
    FINITE_RECURRING,
    INFINITE_RECURRING,
    NON_RECURRING
}
