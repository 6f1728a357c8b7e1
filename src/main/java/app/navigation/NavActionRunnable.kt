package app.navigation

import a2.D_2
import android.util.Log
import app.tvremote.AndroidUtils

class NavActionRunnable(
    private val navController: D_2,
    private val actionId: Int,
) : () -> Unit {
    override operator fun invoke() {
        // Ids not listed take the same throttled path as 13 and 20.
        when (actionId) {
            0 -> {
                // Action 0 calls n() before navigating to the smart remote.
                navController.n()
                D_2.m(navController, "smart_remote")
            }

            7 -> D_2.m(navController, "searching_roku")
            9 -> D_2.m(navController, "searching")
            8 -> D_2.m(navController, "casting_Screen")
            6 -> D_2.m(navController, "saved_remotes")
            3 -> D_2.m(navController, "language")
            21 -> D_2.m(navController, "roku_remote")
            5 -> D_2.m(navController, "ir_screen")
            19 -> {
                AndroidUtils.throttleAction(navController)
                D_2.m(navController, "smart_remote")
            }
            14 -> navController.o()
            4, 15, 16 -> AndroidUtils.promptPremium(navController)
            12 -> {
                Log.i("IrSelectionClick", "IrSelection  ")
                // ignore repeated taps within two seconds
                if (AndroidUtils.lastActionTime + 2000 <= System.currentTimeMillis()) {
                    navController.o()
                    Log.i("IrSelectionClick", "IrSelection  safe")
                    // The time is stored only when a tap is accepted. A tap at 1000 is accepted,
                    // one at 2500 is ignored, and one at 3000 is accepted because 1000 + 2000 <=
                    // 3000.
                    AndroidUtils.lastActionTime = System.currentTimeMillis()
                }
            }
            1,2,10,11,17,18,22,23 -> AndroidUtils.throttleOtherAction(navController)
            13,20 -> AndroidUtils.throttleAction(navController)
            else -> AndroidUtils.throttleAction(navController)
        }
    }
}
