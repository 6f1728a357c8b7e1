package app.navigation

import android.util.Log
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/** A Samsung TV took the remote channel: open the smart remote. */
class SamsungConnectCallback(val kind: Int, val scope: CoroutineScope, val navController: NavHostController) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (connected) HomeRouteContent.openSmartRemote(scope, navController) else Log.i("Samsung", "not connected")
    }
}
