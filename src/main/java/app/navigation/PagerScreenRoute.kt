/*
 * Draws composable content from a NavHostController and a RokuViewModel. Kind 0 shows the Roku
 * remote and ignores the page number. Any other kind renders the page whose index the pager
 * supplies.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.intro.remoteControls
import app.intro.rokuRemote
import app.intro.appGrid
import app.holder.RokuViewModel

// A remote destination and the remote pager's pages in one class; [kind] selects which one is shown.
class PagerScreenRoute(
    val nav: NavHostController,
    val vm: RokuViewModel,
    val kind: Int
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        when (kind) {
            0 -> {
                rokuRemote(nav, vm)
            }
            else -> {
                // Fills the page and rounds only the bottom corners by 15 dp, leaving the top edge
                // square.
                val pageModifier = Modifier.fillMaxSize()
                    .background(Color.White, RoundedCornerShape(bottomEnd = 15.dp, bottomStart = 15.dp))

                Box(modifier = pageModifier, contentAlignment = Alignment.Center) {
                    // Pages 0 and 1 both use remoteControls, with page 1 passing true as its
                    // second argument; any other page index leaves the box empty.
                    when (page) {
                        0 -> remoteControls(nav, viewModel = vm)
                        1 -> remoteControls(nav, true, vm)
                        // The "Apps" tab: the app grid.
                        2 -> appGrid(nav, vm)
                    }
                }
            }
        }
    }
}
