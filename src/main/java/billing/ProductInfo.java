/*
 * Holds a store product's descriptive fields and two offer lists, one-time and subscription, as
 * given at construction; getOneTimeOffer picks the first one-time offer.
 */
package billing;

import java.util.ArrayList;

/** A product as the store describes it. */
public final class ProductInfo {
    public final String description;
    public final String name;
    public final String productId;
    public final String productType;
    public final String title;
    /**
     * May be null; the list is stored as passed, not copied.
     */
    public final ArrayList<OneTimeOffer> oneTimeOffers;
    public final ArrayList<SubscriptionOffer> subscriptionOffers;

    public ProductInfo(String description, String name, String productId, String productType, String title,
            ArrayList<OneTimeOffer> oneTimeOffers, ArrayList<SubscriptionOffer> subscriptionOffers) {
        this.description = description;
        this.name = name;
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.oneTimeOffers = oneTimeOffers;
        this.subscriptionOffers = subscriptionOffers;
    }

    /** The first one-time offer, or null when there is none. */
    public OneTimeOffer getOneTimeOffer() {
        // Null and empty lists both give null, so callers need no separate check; with offers [a,
        // b] it returns a.
        return oneTimeOffers == null || oneTimeOffers.isEmpty() ? null : oneTimeOffers.get(0);
    }
}
