package callbacks

import androidx.navigation.NavController

/** Opens the smart remote in place of the screen that connected the TV. */
class OpenSmartRemote(val navController: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        navController.navigate("smart_remote")
    }
}
