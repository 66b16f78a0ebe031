/*
 * Describes one pricing phase: its cycle count, recurrence, price in micros, billing period,
 * formatted price and currency.
 */
package messages;

public record PricingPhaseMessage(long cycleCount, RecurrenceMode recurrenceMode, long priceMicros, String billingPeriod,
        String formattedPrice, String currencyCode) {
}
