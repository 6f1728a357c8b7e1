package app.navigation

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The navigation of HomeRouteContent: opens the smart remote once a TV is connected.
 */
class HomeRouteContent {
    companion object {
        // Starts the navigation task on the main dispatcher.
        @JvmStatic
        fun openSmartRemote(scope: CoroutineScope, navController: NavHostController) {
            scope.launch(Dispatchers.Main, block = SmartRemoteStartCoroutine(navController, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
