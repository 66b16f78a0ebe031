/*
 * Pairs a query's BillingResponse with the products it found and the ids it listed as unfetched.
 */
package messages;

import java.util.List;

public record ProductQueryResponse(BillingResponse billingResponse, List<ProductMessage> products, List<UnfetchedProductMessage> unfetchedProducts) {
}
