package app.remote.ui

import androidx.navigation.NavHostController
import app.remote.RokuDevice
import app.holder.RokuViewModel

class AppIdAction(
    private val canAccess: Boolean,
    private val viewModel: RokuViewModel,
    private val item: RokuDevice,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Without access no app id is sent; a premium prompt opens instead.
        if (canAccess) viewModel.sendAppId(item.id)
        else promptPremium(navController)
    }
}
