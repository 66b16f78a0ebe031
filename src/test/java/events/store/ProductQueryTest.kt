/*
 * Robolectric tests for turning a billing product query result into the message sent back to the
 * caller. query runs TaskCallback selector 0 on a BillingClientHandler with a reply callback and
 * captures whatever is replied. The tests check field-by-field conversion of one-time and
 * subscription offers, and the product cache the handler keeps. They also check the shared empty
 * list used when a list is absent, and that absent required values throw.
 */
package events.store

import billing.InstallmentPlan
import billing.OneTimeOffer
import billing.PricingPhase
import billing.ProductInfo
import billing.QueryStatus
import billing.SubscriptionOffer
import billing.UnfetchedProduct
import collections.EmptyItems
import messages.BillingClientHandler
import messages.BillingResponse
import messages.InstallmentPlanMessage
import messages.OneTimeOfferMessage
import messages.PricingPhaseMessage
import messages.ProductMessage
import messages.ProductQueryResponse
import messages.ProductType
import messages.RecurrenceMode
import messages.SubscriptionOfferMessage
import messages.UnfetchedProductMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.ResultPair
import wrappers.PhaseList

@RunWith(RobolectricTestRunner::class)
class ProductQueryTest {

    private val handler = BillingClientHandler()

    private fun query(products: List<ProductInfo?>?, unfetched: List<UnfetchedProduct>?): ProductQueryResponse {
        var reply: Any? = null
        // The cast on the next line needs handleQueryResult to reply before it returns.
        TaskCallback(0, handler, callbacks.ReplyCallback { reply = it }).handleQueryResult(QueryStatus(0, "ok"), ResultPair(products, unfetched))
        return reply as ProductQueryResponse
    }

    /**
     * The description is "about " plus the id, so each converted product can be matched to its
     * input.
     */
    private fun product(id: String?, type: String, offers: ArrayList<OneTimeOffer?>? = null, subscriptions: ArrayList<SubscriptionOffer>? = null) =
        ProductInfo("about $id", "name", id, type, "title", offers, subscriptions)

    /**
     * Only the recurrence mode varies between phases; every other field should be copied
     * unchanged.
     */
    private fun phase(mode: Int) = PricingPhase(2, mode, 990000, "P1M", "0.99", "EUR")

    @Test
    fun queryResultBecomesTheResponse() {
        val offer = OneTimeOffer(1000000, "1.00", "USD")
        val phases = PhaseList(arrayListOf(phase(1), phase(2), phase(3)))
        val subscriptions = arrayListOf(
            SubscriptionOffer("monthly", null, "token", arrayListOf("tag"), phases, InstallmentPlan(12, 6)),
            SubscriptionOffer("yearly", "intro", "token2", arrayListOf(), PhaseList(arrayListOf()), null),
        )
        // The input includes a null one-time offer entry and an unknown product type "other".
        val products = listOf(product("coins", "inapp", arrayListOf(offer, null)), product("pro", "subs", subscriptions = subscriptions), product("odd", "other"))
        val response = query(products, listOf(UnfetchedProduct("gone")))
        val offerMessage = OneTimeOfferMessage(1000000, "1.00", "USD")
        // Recurrence modes 1, 2 and 3 become INFINITE_RECURRING, FINITE_RECURRING and
        // NON_RECURRING, in that order.
        val phaseMessages = listOf(RecurrenceMode.INFINITE_RECURRING, RecurrenceMode.FINITE_RECURRING, RecurrenceMode.NON_RECURRING)
            .map { PricingPhaseMessage(2, it, 990000, "P1M", "0.99", "EUR") }
        val expected = ProductQueryResponse(
            BillingResponse(0, "ok"),
            listOf(
                ProductMessage("about coins", "name", "coins", ProductType.INAPP, "title", offerMessage, listOf(offerMessage), null),
                ProductMessage("about pro", "name", "pro", ProductType.SUBS, "title", null, null, listOf(
                    SubscriptionOfferMessage("monthly", null, "token", listOf("tag"), phaseMessages, InstallmentPlanMessage(12, 6)),
                    SubscriptionOfferMessage("yearly", "intro", "token2", listOf(), listOf(), null),
                )),
                ProductMessage("about odd", "name", "odd", ProductType.INAPP, "title", null, null, null),
            ),
            listOf(UnfetchedProductMessage("gone")),
        )
        assertEquals(expected, response)
        // Every product is cached under its id as the original ProductInfo object.
        assertEquals(mapOf("coins" to products[0], "pro" to products[1], "odd" to products[2]), handler.productCache)
    }

    @Test
    fun missingListsAreTheSharedEmptyList() {
        val response = query(null, null)
        // Null product and unfetched lists both become the one EmptyItems instance rather than
        // fresh lists.
        assertSame(EmptyItems.INSTANCE, response.products())
        assertSame(EmptyItems.INSTANCE, response.unfetchedProducts())
    }

    @Test
    fun missingRequiredFieldsThrow() {
        // A null name, a null product entry or an unfetched product with a null id each throw
        // NullPointerException, even after a valid product.
        assertThrows(NullPointerException::class.java) { query(listOf(product("a", "inapp"), ProductInfo("d", null, "b", "inapp", "t", null, null)), null) }
        assertThrows(NullPointerException::class.java) { query(listOf(null), null) }
        assertThrows(NullPointerException::class.java) { query(null, listOf(UnfetchedProduct(null))) }
    }
}
