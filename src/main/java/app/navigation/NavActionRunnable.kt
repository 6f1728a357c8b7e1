/*
 * Turns an integer action id into a navigation step on the controller when invoked. Some ids go to
 * fixed routes, some pop the back stack, and the rest go through the throttleAction,
 * throttleOtherAction or promptPremium extensions. Any id not listed is handled like 13 and 20.
 */
package app.navigation

import android.util.Log
import androidx.navigation.NavHostController
import app.tvremote.lastActionTime
import app.tvremote.promptPremium
import app.tvremote.throttleAction
import app.tvremote.throttleOtherAction

class NavActionRunnable(
    private val navController: NavHostController,
    private val actionId: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (actionId) {
            0 -> {
                // Action 0 goes up before navigating to the smart remote.
                navController.navigateUp()
                navController.navigate("smart_remote")
            }

            7 -> navController.navigate("searching_roku")
            9 -> navController.navigate("searching")
            8 -> navController.navigate("casting_Screen")
            6 -> navController.navigate("saved_remotes")
            3 -> navController.navigate("language")
            21 -> navController.navigate("roku_remote")
            5 -> navController.navigate("ir_screen")
            // Action 19 runs the throttle extension before it goes to the smart remote.
            19 -> {
                navController.throttleAction()
                navController.navigate("smart_remote")
            }
            14 -> navController.popBackStack()
            4, 15, 16 -> navController.promptPremium()
            12 -> {
                Log.i("IrSelectionClick", "IrSelection  ")
                // ignore repeated taps within two seconds
                if (lastActionTime + 2000 <= System.currentTimeMillis()) {
                    navController.popBackStack()
                    Log.i("IrSelectionClick", "IrSelection  safe")
                    // lastActionTime is shared state from app.tvremote and is updated only after a
                    // pop; with a pop at 1000 ms, the next pop is allowed from 3000 ms.
                    lastActionTime = System.currentTimeMillis()
                }
            }
            1,2,10,11,17,18,22,23 -> navController.throttleOtherAction()
            13,20 -> navController.throttleAction()
            else -> navController.throttleAction()
        }
    }
}
