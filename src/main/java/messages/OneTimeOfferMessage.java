/*
 * Carries a one-time offer's price in micros, its formatted price and its currency code.
 */
package messages;

public record OneTimeOfferMessage(long priceMicros, String formattedPrice, String currencyCode) {
}
