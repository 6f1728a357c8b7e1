package app.remote.connection

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/** A change of the TV connection that the device list reacts to. */
interface ConnectionEvent {
    fun onEvent(context: Context, adLoading: MutableState<Boolean>, navController: NavHostController, codeDialog: MutableState<Boolean>)
}
