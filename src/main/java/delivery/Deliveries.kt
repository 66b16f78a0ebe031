package delivery

import channels.Symbol

/** Hands values on to a request's callback or to a listener. */
class Deliveries {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun toRequest(d0: Deliveries, request: app.billing.BillingRequest, value: RequestValue) {
            (request.callback as (Any?) -> Any?)(value)
        }

        @JvmStatic
        fun toListener(d0: Deliveries, value: ListenerValue, listener: Listener) {
            listener(value)
        }

        @JvmStatic
        fun markerToListener(d0: Deliveries, marker: Symbol, listener: Listener) {
            listener(marker)
        }
    }
}
