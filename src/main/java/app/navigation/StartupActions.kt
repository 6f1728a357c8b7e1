package app.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.discovery2.MainViewModel

// One action class for several screens; [kind] picks the behaviour.
class StartupActions(
    val host: Any,
    val state: Any,
    val target: Any,
    val argument: Any,
    val kind: Int,
) : () -> Unit {

    /**
     * The cast types depend on kind. Kind 0 needs host to be an Activity. Kinds 2 and 4 need host
     * to be a CoroutineScope and state a PagerState. Kind 3 needs host to be a Context.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val context = host as Context
                val activity = context as Activity
                activity.runOnUiThread(
                    ConnectTvTypeRunnable(
                        context,
                        state as MutableState<Boolean>,
                        target as NavHostController,
                        argument as MainViewModel,
                        1
                    )
                )
            }
        }
    }
}
