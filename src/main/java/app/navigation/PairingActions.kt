package app.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import app.remote2.TaskRunnable
import app.discovery2.MainViewModel

// One callback class for several screens; the constructor used picks the behaviour through [kind].
class PairingActions private constructor(
    val kind: Int,
    val flag: MutableState<Boolean>,
    val context: Context,
    val state: MutableState<Boolean>,
    val navController: NavHostController,
    val holder: Any,
) : (Any?) -> Unit {

    constructor(
        context: Context,
        adLoading: MutableState<Boolean>,
        navController: NavHostController,
        viewModel: MainViewModel,
        retryDialog: MutableState<Boolean>,
    ) : this(0, adLoading, context, retryDialog, navController, viewModel)

    constructor(
        context: Context,
        pinLength: MutableIntState,
        pinDialog: MutableState<Boolean>,
        adLoading: MutableState<Boolean>,
        navController: NavHostController,
    ) : this(1, pinDialog, context, adLoading, navController, pinLength)

    /**
     * The type of value depends on kind: a String for 0 and a Boolean for 1. Any other type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val message = value as String
                // This is an exact string match. Any other message, including an empty one, takes
                // the else branch and sets state to true.
                if (message == "Pairing Successful") {
                    // This is a hard cast, so kind 0 throws if context is not an Activity. Kind 1
                    // uses a safe cast instead.
                    val activity = context as Activity
                    activity.runOnUiThread(
                        ConnectTvTypeRunnable(
                            context,
                            flag,
                            navController,
                            holder as MainViewModel,
                            0
                        )
                    )
                } else {
                    state.value = true
                }
            }

            1 -> {
                // On false, holder is set to 6 and flag is raised. On true, TaskRunnable is
                // posted to the UI thread.
                if (!(value as Boolean)) {
                    (holder as MutableIntState).intValue = 6
                    flag.value = true
                } else {
                    // If context is not an Activity, nothing runs for a true value.
                    val activity = context as? Activity
                    activity?.runOnUiThread(
                        TaskRunnable(
                            context,
                            8,
                            state,
                            navController
                        )
                    )
                }
            }
        }
    }
}
