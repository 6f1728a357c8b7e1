// Placeholder until the issue that owns this view model lands (see the issues).
package app.billing

class BillingViewModel : placeholders.PlaceholderViewModel() {

}
