/*
 * Copies a product query's response code and debug message into a BillingResponse.
 */
package converters;

public final class Converters {
    private Converters() {
    }

    public static messages.BillingResponse toBillingResponse(billing.QueryStatus status) {
        return new messages.BillingResponse(status.responseCode, status.debugMessage);
    }
}
