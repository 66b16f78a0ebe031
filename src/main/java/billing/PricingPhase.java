/*
 * Holds one pricing phase of a subscription offer as immutable values: its price, billing period,
 * cycle count and recurrence mode.
 */
package billing;

public final class PricingPhase {
    public final long cycleCount;
    public final int recurrenceMode;
    /**
     * Millionths of the currency unit, so 4,990,000 means 4.99.
     */
    public final long priceMicros;
    public final String billingPeriod;
    public final String formattedPrice;
    public final String currencyCode;

    public PricingPhase(long cycleCount, int recurrenceMode, long priceMicros, String billingPeriod, String formattedPrice, String currencyCode) {
        this.cycleCount = cycleCount;
        this.recurrenceMode = recurrenceMode;
        this.priceMicros = priceMicros;
        this.billingPeriod = billingPeriod;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
