package messages;

import java.util.HashMap;
import java.util.Map;

/** Answers the app's billing messages; it keeps the products it has seen by id. */
public final class BillingClientHandler {
    public final Map<String, billing.ProductInfo> productCache = new HashMap<>();
}
