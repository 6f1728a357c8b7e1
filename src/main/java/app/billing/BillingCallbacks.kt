package app.billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The store's answers to the purchases and product queries. [kind] 1 answers the subscriptions'
 * queries, 2 the in-app purchases' query that follows an empty subscriptions' answer.
 */
class BillingCallbacks(
	val target: Any?,
	val kind: Int,
	val first: Any?,
	val second: Any?,
) : PurchasesResponseListener,
	ProductDetailsResponseListener {

	/**
	 * Fixes kind to 1. Every member casts target, first and second to the types its own use
	 * expects.
	 */
	constructor(
		first: () -> Unit,
		target: BillingState,
		second: () -> Unit
	) : this(target, 1, first, second)

	/**
	 * Only result code 0 acts. With purchases, they are stored and passed to the callback. With
	 * none, in-app purchases are queried instead (kind 1 only). Other codes are dropped.
	 */
	override fun onQueryPurchasesResponse(billingResult1: BillingResult, list: MutableList<Purchase>) {
		val refreshUi = first as PurchaseCallback
		val syncCfg = target as BillingState
		if (billingResult1.responseCode == 0 && list.isNotEmpty()) {
			syncCfg.purchases = list
			refreshUi(list)
		} else if (billingResult1.responseCode == 0 && (list.isEmpty()) && kind == 1) {
			// no subscription found, look for in-app purchases instead
			val paramsBuilder = QueryPurchasesParams.newBuilder()
			// Product type for the follow-up query, in place of subscriptions.
			paramsBuilder.setProductType("inapp")
			val params = paramsBuilder.build()
			val listener = BillingCallbacks(syncCfg, 2, refreshUi, second)
			syncCfg.billingClient.queryPurchasesAsync(params, listener)
		}
	}

	override fun onProductDetailsResponse(billingResult: BillingResult, details: MutableList<ProductDetails>) {
		Log.i(
			"Billing",
			"purchase resposnse " + billingResult.responseCode + ": "
		)

		// Code 0 runs first, then queries every SubscriptionProduct. Any other code runs only
		// second.
		if (billingResult.responseCode == 0) {
			(first as () -> Unit).invoke()
			val syncCfg = target as BillingState
			val products = SubscriptionProduct.all
			val productList = ArrayList<QueryProductDetailsParams.Product>()
			for (product in products) {
				val productBuilder = QueryProductDetailsParams.Product.newBuilder()
				productBuilder.setProductId(product.productId)
				productBuilder.setProductType(product.productType)
				productList.add(productBuilder.build())
			}
			val paramsBuilder = QueryProductDetailsParams.newBuilder()
			paramsBuilder.setProductList(productList)
			val params = paramsBuilder.build()
			syncCfg.billingClient.queryProductDetailsAsync(params, InAppProductsListener(syncCfg))
			// The details received here are stored after the product query is sent.
			syncCfg.productDetails = details

			for (item in details) {
				Log.i(
					"Billing",
					"querySkuDetails: " + item.productId
				)
			}
		} else {
			(second as () -> Unit).invoke()
		}
	}
}
