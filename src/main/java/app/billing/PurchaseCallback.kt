package app.billing

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import k6.G_2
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
      owner.viewModelScope.launch(G_2.b) {
        owner.refreshChannel.requestRefresh(cancelInFlight = true)
      }
      return
    }
    // A value that is not a list throws here. An empty list still reaches the refresh below.
    @Suppress("UNCHECKED_CAST")
    for (purchase in value as List<Purchase>) {
      // A missing quantity is logged as 1 and a missing purchaseTime as 0.
      val qty = purchase.c.optInt("quantity", 1)
      // 2 when the stored purchase state is 4, otherwise 1
      val state = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2
      val orginalJson = purchase.c.optLong("purchaseTime")
      Log.i(
        "Billing",
        "startConnectionWithGooglePay: $qty $state $orginalJson"
      )
      for (id in purchase.a()) {
        Log.i("Billing", "startConnectionWithGooglePay: $id ${" "}")
      }
    }
    // The refresh runs after logging, whatever the list held, and passes cancelInFlight true.
    owner.viewModelScope.launch(G_2.b) {
      owner.refreshChannel.requestRefresh(cancelInFlight = true)
    }
  }
}
