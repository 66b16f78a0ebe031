/*
 * Holds one one-time price offer as immutable values.
 */
package billing;

public final class OneTimeOffer {
    /**
     * Millionths of the currency unit: 1,990,000 means 1.99.
     */
    public final long priceMicros;
    public final String formattedPrice;
    public final String currencyCode;

    public OneTimeOffer(long priceMicros, String formattedPrice, String currencyCode) {
        this.priceMicros = priceMicros;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
