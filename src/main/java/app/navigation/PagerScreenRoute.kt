package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.screens.RemoteScreens
import app.holder.RokuViewModel

// A remote destination and the remote pager's pages in one class; [kind] selects which one is shown.
class PagerScreenRoute(
    val nav: a2.D_2,
    val vm: RokuViewModel,
    val kind: Int
) {

    @Composable
    operator fun invoke(receiver: Any, argument: Any) {
        when (kind) {
            0 -> {
                RemoteScreens.rokuRemote(nav, vm)
            }
            else -> {
                // toInt truncates, so 1.7 gives page 1.
                val page = (argument as Number).toInt()
                val finalModifier = Modifier.fillMaxSize()
                    .background(q0.u_2.f, RoundedCornerShape(bottomEnd = 15.dp, bottomStart = 15.dp))

                Box(modifier = finalModifier, contentAlignment = j0.b_2.c) {
                    // A page outside 0..2 renders only the rounded background box.
                    when (page) {
                        0 -> RemoteScreens.remoteControls(nav, viewModel = vm)
                        // Pages 0 and 1 differ only by the true passed here.
                        1 -> RemoteScreens.remoteControls(nav, true, vm)
                        2 -> RemoteScreens.showScaffold(nav, vm)
                    }
                }
            }
        }
    }
}
