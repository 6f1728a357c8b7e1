package app.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import prefs.SubscriptionPreferences

/**
 * Play Billing for the paywall: connects to the store, asks it for the plans and the owned
 * purchases, launches a purchase, acknowledges it and stores the premium flag that the app reads
 * (boss_remote_subs).
 */
class BillingViewModel(application: Application) : AndroidViewModel(application) {

    private val store = SubscriptionPreferences(application)

    /** A finished purchase flow reports here; its purchases are stored like the queried ones. */
    private val purchasesUpdated = PurchasesUpdatedListener { result, purchases ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            billing.purchases = purchases
            PurchaseCallback(this, 1)(purchases)
        }
    }

    val billing: BillingState = BillingState(
        BillingClient.newBuilder(application)
            .setListener(purchasesUpdated)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    )

    val refreshChannel = RefreshChannel(viewModelScope) { refresh() }

    init {
        billing.billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Log.i("Billing", "setup finished: " + result.responseCode)
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                    queryProducts()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.i("Billing", "service disconnected")
            }
        })
    }

    /** Asks for the owned subscriptions (then the in-app purchases, see BillingCallbacks). */
    fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billing.billingClient.queryPurchasesAsync(params, BillingCallbacks(billing, 1, PurchaseCallback(this, 1), null))
    }

    /** Starts the purchase refresh, then asks the store for the plans' details. */
    fun queryProducts() {
                viewModelScope.launch(Dispatchers.IO) { cancelRefresh() }
                Log.i("Billing", "purchase Not found: ")
                // Products are queried only while billing reports ready; otherwise this branch
                // only starts the refresh and returns Unit.
                if (billing.isReady) {
                    val onResult: () -> Unit = { Log.i("Billing", "product details received") }
                    val onError: () -> Unit = { Log.i("Billing", "product details not received") }
                    // Each plan becomes one product entry carrying its id and type, in this fixed
                    // order.
                    // One query takes one product type: the one-time plans follow in BillingCallbacks.
                    val products = listOf(WeeklyPlan, MonthlyPlan, YearlyPlan, LifetimePlan).filter { it.productType == BillingClient.ProductType.SUBS }
                    val arrayList = ArrayList<QueryProductDetailsParams.Product>()
                    val iterator = products.iterator()
                    while (iterator.hasNext()) {
                        val product = iterator.next()
                        val builder = QueryProductDetailsParams.Product.newBuilder()
                        builder.setProductId(product.productId)
                        builder.setProductType(product.productType)
                        arrayList.add(builder.build())
                    }
                    val holder = QueryProductDetailsParams.newBuilder()
                    holder.setProductList(arrayList)
                    val query = holder.build()
                    val callbacks = BillingCallbacks(onResult, billing, onError)
                    billing.billingClient.queryProductDetailsAsync(query, callbacks)
                }
    }

    /**
     * Opens the store's purchase flow for the paywall's [plan] (0 monthly, 1 lifetime, 2 annual,
     * with its first offer). Nothing opens while the store has not described that plan.
     */
    fun launchPurchase(activity: Activity, products: ProductDetailsResult?, plan: Int) {
        val productId = when (plan) {
            0 -> MonthlyPlan.productId
            1 -> LifetimePlan.productId
            else -> YearlyPlan.productId
        }
        val details = products?.productDetailsList?.firstOrNull { it.productId == productId } ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        val result = billing.billingClient.launchBillingFlow(activity, flow)
        Log.i("Billing", "purchase flow: " + result.responseCode)
    }

    /**
     * Acknowledges each owned purchase not yet acknowledged, and stores whether one is owned,
     * with the time it was last seen.
     */
    private suspend fun refresh() {
        val owned = billing.purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        for (purchase in owned.filter { !it.isAcknowledged }) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billing.billingClient.acknowledgePurchase(params) { Log.i("Billing", "acknowledged: " + it.responseCode) }
        }
        saveFlag(getApplication(), store, owned.isNotEmpty())
        if (owned.isNotEmpty()) {
            saveTimestamp(getApplication(), store)
        }
    }

    override fun onCleared() {
        billing.billingClient.endConnection()
    }
}

/**
 * Runs the purchase refresh one at a time: a request joins the refresh in flight, or with
 * cancelInFlight cancels it and starts a new one.
 */
class RefreshChannel(private val scope: CoroutineScope, private val refresh: suspend () -> Unit) {
    private var inFlight: Deferred<Unit>? = null

    suspend fun requestRefresh(cancelInFlight: Boolean) {
        val next = synchronized(this) {
            val current = inFlight
            if (!cancelInFlight && current != null && current.isActive) {
                current
            } else {
                current?.cancel()
                scope.async(Dispatchers.IO) { refresh() }.also { inFlight = it }
            }
        }
        next.await()
    }
}
