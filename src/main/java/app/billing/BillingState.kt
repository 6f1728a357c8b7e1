package app.billing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase

/** The billing client and what the store has answered it: the owned purchases and the plans. */
class BillingState(val billingClient: BillingClient) {
    val isReady: Boolean get() = billingClient.isReady

    /** The purchases the store reported last. */
    @Volatile
    var purchases: List<Purchase> = emptyList()

    /** Details of the plans the store knows; the paywall recomposes when they arrive. */
    var productDetails: List<ProductDetails> by mutableStateOf(emptyList())

    /** The plans as the paywall reads them, null until the store has answered. */
    val products: ProductDetailsResult?
        get() = productDetails.takeIf { it.isNotEmpty() }?.let {
            ProductDetailsResult(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), it)
        }
}

/** Adds the one-time products' details to the subscription plans' details. */
class InAppProductsListener(val state: BillingState) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, details: MutableList<ProductDetails>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            state.productDetails = state.productDetails + details
        }
    }
}

/** A plan the paywall sells, by its store id and product type. */
sealed class BillingProduct(val productId: String, val productType: String)
object WeeklyPlan : BillingProduct("week1", BillingClient.ProductType.SUBS)
object MonthlyPlan : BillingProduct("month1", BillingClient.ProductType.SUBS)
object YearlyPlan : BillingProduct("year1", BillingClient.ProductType.SUBS)
object LifetimePlan : BillingProduct("premium_01", BillingClient.ProductType.INAPP)

/**
 * The store answers one product type per query: the plans' query asks for the subscriptions, and
 * these one-time products are asked for once it has answered (BillingCallbacks).
 */
object SubscriptionProduct {
    val all: List<BillingProduct> = listOf(LifetimePlan)
}
