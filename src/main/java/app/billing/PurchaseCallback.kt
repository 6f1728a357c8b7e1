/*
 * Handles a purchases result: kind 0 only requests a refresh, while any other kind first logs each
 * purchase's quantity, state, time and product ids, then requests the same refresh on the IO
 * dispatcher.
 */
package app.billing

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [kind] 0 only triggers a refresh; any other kind logs the received purchases first.
 */
class PurchaseCallback(
  val owner: BillingViewModel,
  val kind: Int,
) : (Any?) -> Unit {
  override operator fun invoke(value: Any?) {
    if (kind == 0) {
      owner.viewModelScope.launch(Dispatchers.IO) {
        owner.refreshChannel.requestRefresh(cancelInFlight = true)
      }
      return
    }
    @Suppress("UNCHECKED_CAST")
    for (purchase in value as List<Purchase>) {
      val qty = purchase.quantity
      // 2 when the stored purchase state is 4, otherwise 1
      val state = purchase.purchaseState
      val orginalJson = purchase.purchaseTime
      Log.i(
        "Billing",
        "startConnectionWithGooglePay: $qty $state $orginalJson"
      )
      for (id in purchase.products) {
        Log.i("Billing", "startConnectionWithGooglePay: $id ${" "}")
      }
    }
    // Runs even when the list is empty, after all logging is done.
    owner.viewModelScope.launch(Dispatchers.IO) {
      owner.refreshChannel.requestRefresh(cancelInFlight = true)
    }
  }
}
