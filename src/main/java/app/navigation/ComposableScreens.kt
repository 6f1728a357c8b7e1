/*
 * Renders one of three composable bodies chosen by kind, casting the four untyped fields to
 * whatever that branch needs. Kind 0 shows HomeScreens.MainContent for MainViewModel, and kind 1
 * shows TvSearchContent with the current list from a MutableState. Every other kind draws one
 * intro pager page from three parallel resource id arrays. The secondary constructor fixes kind to
 * 1. Callers of the primary constructor must pass fields of the right types for their kind, or the
 * casts throw ClassCastException.
 */
package app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.TvType
import devices.RemoteViewModel
import app.remote.ui.FileNameItemContent
import app.holder.RokuViewModel
import app.remote.ui.HomeScreens
import screens.TvSearchContent
import app.discovery2.MainViewModel

// Home and search destinations and the intro pager page; [kind] picks which.
class ComposableScreens(
    val data: Any,
    val kind: Int,
    val appState: Any,
    val state: Any,
) : (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * The argument order differs from the primary constructor: data receives the RokuViewModel and
     * state receives the MutableState read by branch 1.
     */
    constructor(
        appState: NavHostController,
        data: RokuViewModel,
        state: MutableState<*>,
    ) : this(data, 1, appState, state)

    /**
     * p3 is the Composer in every branch, p2 is the page index only in the pager branch, and p1
     * and p4 are not read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val composer = p3 as Composer
                val viewModel = data as MainViewModel
                val isSamsung = viewModel.tvType.value == TvType.SAMSUNG
                val appList = viewModel.appList
                // items is cast to ArrayList, and a null appList passes null to MainContent rather
                // than an empty list.
                val list = if (appList != null) appList.items as ArrayList<*> else null
                val remoteModel = state as RemoteViewModel
                val navController = appState as NavHostController
                HomeScreens.MainContent(
                    navController,
                    isSamsung,
                    list,
                    FileNameItemContent(viewModel, remoteModel, navController),
                    composer,
                    0
                )
            }

            1 -> {
                val composer = p3 as Composer
                // Reading state.value during composition makes a later change to that state
                // recompose this search content.
                val value = (state as MutableState<*>).value as List<*>
                TvSearchContent(appState as NavHostController, value, data as RokuViewModel, composer, 0)
            }

            else -> {
                // One intro pager page: picture, title and description for page p2.
                val page = p2 as Int
                val composer = p3 as Composer
                Box(Modifier.fillMaxSize()) {
                    Column(
                        Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(Modifier.fillMaxWidth().aspectRatio(1.5f)) {
                            // state, data and appState are all indexed with the same page, so each
                            // of the three arrays needs an entry for every page shown. Otherwise
                            // indexing throws ArrayIndexOutOfBoundsException.
                            Image(painterResource((state as Array<Int>)[page]), "")
                        }
                        val title = com.bumptech.glide.d_2.U(composer, (data as Array<Int>)[page])
                        Text(
                            title,
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium
                        )
                        Text(
                            com.bumptech.glide.d_2.U(composer, (appState as Array<Int>)[page]),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
