/*
 * Names, by its id alone, a product that a query listed as unfetched.
 */
package messages;

public record UnfetchedProductMessage(String productId) {
}
