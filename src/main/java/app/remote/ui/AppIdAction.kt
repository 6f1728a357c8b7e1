/*
 * Handles a tap on an app tile: with access granted it sends the app's id through the view model,
 * otherwise it opens the premium prompt.
 */
package app.remote.ui

import androidx.navigation.NavHostController
import app.tvremote.promptPremium
import model.RokuApp
import app.holder.RokuViewModel

class AppIdAction(
    private val canAccess: Boolean,
    private val viewModel: RokuViewModel,
    private val item: RokuApp,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        if (canAccess) viewModel.sendAppId(item.id)
        else navController.promptPremium()
    }
}
