/*
 * Describes one subscription offer: its plan and offer ids, offer token, tags, pricing phases and
 * installment plan.
 */
package messages;

import java.util.List;

public record SubscriptionOfferMessage(String basePlanId, String offerId, String offerToken, List<String> offerTags,
        List<PricingPhaseMessage> pricingPhases, InstallmentPlanMessage installmentPlan) {
}
