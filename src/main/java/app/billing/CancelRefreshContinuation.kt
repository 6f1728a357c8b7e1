/*
 * Requests a refresh from the view model's refresh channel, passing cancelInFlight as false.
 */
package app.billing

internal suspend fun BillingViewModel.cancelRefresh() {
  refreshChannel.requestRefresh(cancelInFlight = false)
}
