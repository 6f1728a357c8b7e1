package app.billing

import actions.ActionCallback
import android.util.Log
import com.android.billingclient.api.Purchase
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback holder; [kind] selects the continuation that [then] runs.
 */
class BillingCallbacks(
	val target: Any?,
	val kind: Int,
	val first: Any?,
	val second: Any?,
) : L3.n_2,
	L3.m_2,
	Continuation<Any?, Any?>,
	OnSuccessListener<Any?>,
	SynchronizationGuard.CriticalSection<Any?> {

	/**
	 * Fixes kind to 1. Every member casts target, first and second to the types its own use
	 * expects.
	 */
	constructor(
		first: ActionCallback,
		target: BillingState,
		second: ActionCallback
	) : this(target, 1, first, second)

	/**
	 * Only result code 0 acts. With purchases, they are stored and passed to the callback. With
	 * none, in-app purchases are queried instead. Other codes are dropped.
	 */
	override fun a(billingResult1: L3.f_2, list: MutableList<Purchase>) {
		val refreshUi = first as PurchaseCallback
		val syncCfg = target as BillingState
		if (billingResult1.a == 0 && list.isNotEmpty()) {
			syncCfg.purchases = list
			refreshUi(list)
		} else if (billingResult1.a == 0 && (list.isEmpty())) {
			// no subscription found, look for in-app purchases instead
			val paramsBuilder = L3.p_2()
			// Product type for the follow-up query, in place of subscriptions.
			paramsBuilder.d = "inapp"
			val params = L3.q(paramsBuilder)
			val listener = K.G0_2(2, refreshUi, second as L5.m_2)
			(syncCfg.billingClient as L3.c_2).e(params, listener)
		}
	}

	override fun b(billingResult: L3.f_2, details: ArrayList<L3.l_2>) {
		Log.i(
			"Billing",
			"purchase resposnse " + billingResult.a + ": "
		)

		// Code 0 runs first, then queries every SubscriptionProduct. Any other code runs only
		// second.
		if (billingResult.a == 0) {
			(first as ActionCallback).invoke()
			val syncCfg = target as BillingState
			val products = J6.d_2.I(SubscriptionProduct.all)
			val productList = ArrayList<Any?>()
			for (product in products) {
				product as SubscriptionProduct
				val productBuilder = I3.a_2(1)
				productBuilder.d = product.productId
				productBuilder.f = product.productType
				productList.add(productBuilder.a())
			}
			val paramsBuilder = k5.u_2(8, false)
			paramsBuilder.s(productList)
			// Throws before any query is sent if the product list was never set.
			if (paramsBuilder.d == null) {
				throw IllegalArgumentException("Product list must be set to a non empty list.")
			}
			val params = z2.k(paramsBuilder)
			(syncCfg.billingClient as L3.c_2).d(params, InAppProductsListener(syncCfg))
			// The details received here are stored after the product query is sent.
			syncCfg.productDetails = details

			for (item in details) {
				Log.i(
					"Billing",
					"querySkuDetails: " + item.c
				)
			}
		} else {
			(second as ActionCallback).invoke()
		}
	}

	override fun execute(): Any? {
		val transportContext = first as TransportContext
		return DefaultScheduler.a(target as DefaultScheduler, transportContext, second as EventInternal)
	}

	override fun onSuccess(result: Any?) {
		val container = result as ConfigContainer
		RolloutsStateSubscriptionsHandler.a(
			target as RolloutsStateSubscriptionsHandler,
			first as Task<*>,
			second as RolloutsStateSubscriber,
			container
		)
	}

	override fun then(task: Task<Any?>): Any? {
		// 2 and 3 pick their handlers. Every other kind, 1 included, goes to the realtime client.
		return when (kind) {
			2 -> CrashlyticsTasks.a(
				target as TaskCompletionSource<*>,
				first as AtomicBoolean,
				second as CancellationTokenSource,
				task
			)
			3 -> FirebaseRemoteConfig.i(target as FirebaseRemoteConfig, first as Task<*>, second as Task<*>, task)
			else -> ConfigRealtimeHttpClient.b(target as ConfigRealtimeHttpClient, first as Task<*>, second as Task<*>, task)
		}
	}
}
