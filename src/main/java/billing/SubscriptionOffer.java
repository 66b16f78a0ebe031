/*
 * Holds one subscription offer as given at construction: its base plan, offer id and token, tags,
 * pricing phases and installment plan.
 */
package billing;

import java.util.ArrayList;

public final class SubscriptionOffer {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    /**
     * Stored as passed, so later changes to the list show through.
     */
    public final ArrayList<String> offerTags;
    public final wrappers.PhaseList pricingPhases;
    public final InstallmentPlan installmentPlan;

    public SubscriptionOffer(String basePlanId, String offerId, String offerToken, ArrayList<String> offerTags,
            wrappers.PhaseList pricingPhases, InstallmentPlan installmentPlan) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.offerTags = offerTags;
        this.pricingPhases = pricingPhases;
        this.installmentPlan = installmentPlan;
    }
}
