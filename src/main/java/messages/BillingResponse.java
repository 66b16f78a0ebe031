/*
 * Carries a billing result's response code and debug message as one value.
 */
package messages;

public record BillingResponse(int responseCode, String debugMessage) {
}
