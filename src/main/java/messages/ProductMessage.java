/*
 * Describes a product with its ids, type, titles, a single one-time offer, and lists of one-time
 * and subscription offers.
 */
package messages;

import java.util.List;

public record ProductMessage(String description, String name, String productId, ProductType productType, String title,
        OneTimeOfferMessage oneTimeOffer, List<OneTimeOfferMessage> oneTimeOffers, List<SubscriptionOfferMessage> subscriptionOffers) {
}
