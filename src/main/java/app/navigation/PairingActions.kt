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
    val navigator: MutableState<Boolean>,
    val context: Context,
    val state: Any,
    val screenState: Any,
    val holder: Any,
) : (Any?) -> Unit {

    constructor(
        context: Context,
        navigator: MutableState<Boolean>,
        screenState: NavHostController,
        holder: MainViewModel,
        state: MutableState<Boolean>,
    ) : this(0, navigator, context, state, screenState, holder)

    constructor(
        context: Context,
        holder: MutableIntState,
        navigator: MutableState<Boolean>,
        state: MutableState<Boolean>,
        screenState: NavHostController,
    ) : this(1, navigator, context, state, screenState, holder)

    /**
     * The type of value depends on kind: a String for 0 and 3, a Boolean for 1, a LazyGridScope
     * for 2 and a LazyListScope otherwise. Any other type throws ClassCastException.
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
                            navigator,
                            screenState as NavHostController,
                            holder as MainViewModel,
                            0
                        )
                    )
                } else {
                    (state as MutableState<Boolean>).value = true
                }
            }

            1 -> {
                // On false, holder is set to 6 and navigator is raised. On true, TaskRunnable is
                // posted to the UI thread.
                if (!(value as Boolean)) {
                    (holder as MutableIntState).intValue = 6
                    navigator.value = true
                } else {
                    // If context is not an Activity, nothing runs for a true value.
                    val activity = context as? Activity
                    activity?.runOnUiThread(
                        TaskRunnable(
                            context,
                            8,
                            state as MutableState<Boolean>,
                            screenState as NavHostController
                        )
                    )
                }
            }
        }
    }
}
