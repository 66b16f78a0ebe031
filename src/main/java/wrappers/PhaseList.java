package wrappers;

import java.util.List;

/** A subscription offer's pricing phases. */
public final class PhaseList {
    public final List<billing.PricingPhase> phases;

    public PhaseList(List<billing.PricingPhase> phases) {
        this.phases = phases;
    }
}
