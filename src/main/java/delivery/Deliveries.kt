/*
 * Static helpers that pass a value unchanged to a billing request's stored callback or to a
 * Listener.
 */
package delivery

import channels.Symbol

/** Hands values on to a request's callback or to a listener. */
class Deliveries {

    companion object {
        /**
         * The RequestValue itself, not its inner value, reaches the callback.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun toRequest(deliveries: Deliveries, request: app.billing.BillingRequest, value: RequestValue) {
            (request.callback as (Any?) -> Any?)(value)
        }

        @JvmStatic
        fun toListener(deliveries: Deliveries, value: ListenerValue, listener: Listener) {
            listener(value)
        }

        @JvmStatic
        fun markerToListener(deliveries: Deliveries, marker: Symbol, listener: Listener) {
            listener(marker)
        }
    }
}
