/*
 * Implements a composable function object that takes one untyped argument and draws one of six
 * layouts. invoke casts that argument to an AnimatedVisibilityScope or PaddingValues receiver. It
 * casts item, data and owner to the parameter types that layout expects, then calls the matching
 * private composable extension; variant 1 calls ColumnContent. The click handlers and list
 * contents are kept in remember blocks keyed on the values they capture, so recomposition reuses
 * them until those values change.
 */
package app.remote.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.navigation.ActionDispatcher
import app.remote.actions.PagerPageContent
import app.remote.actions.RouterPageContent
import app.remote3.KeyRouter
import app.remote.lists.ListContent
import app.remote.model.RemoteViewModel
import app.holder.RokuViewModel
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import kotlinx.coroutines.CoroutineScope

// Composable content blocks shared by several screens; `variant` selects which one is drawn.
class ComposeContentLambda(
    private val item: Any?,
    private val variant: Int,
    private val data: Any?,
    private val owner: Any?
) : @Composable (Any?) -> Unit {

    /**
     * Takes the pager state first and stores it as owner while item and data keep their roles, so
     * variants 0, 1 and 4 can be built from this form, since they read owner as a PagerState.
     */
    constructor(stack: PagerState, item: Any?, data: Any?, variant: Int) : this(item, variant, data, stack)

    @Composable
    private fun AnimatedVisibilityScope.TextWithIcon(modifier: Modifier, scope: CoroutineScope, stack: PagerState) {
        // Remembered on scope and stack, so the click handler given to the Box below is rebuilt
        // only when one of them changes.
        val cats = remember(scope, stack) {
            ActionDispatcher(3, scope, stack)
        }
        // The caller's modifier comes first and clickable is appended to it, so the whole box,
        // icon included, is the touch target.
        Box(
            modifier = modifier.clickable(onClick = cats),
            contentAlignment = j0.b_2.i
        ) {
            Icon(
                imageVector = J6.d_2.D(),
                contentDescription = "",
                tint = q0.u_2.f
            )
        }
    }

    @Composable
    private fun AnimatedVisibilityScope.ItemList(padding: PaddingValues, list: List<*>, selection: I0.Z_2) {
        val modifier2 = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f).padding(padding)
        LazyColumn(
            modifier = modifier2,
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = remember(list, selection) {
                ListContent(8, list, selection)
            }
        )
    }

    @Composable
    private fun AnimatedVisibilityScope.ItemRow(padding: PaddingValues, list: h0.r_2<*>, action: Function1<*, *>) {
        LazyColumn(
            modifier = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f).padding(padding),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = remember(list, action) {
                // Same pattern as ItemList, with 10, the row source and the action callback as the
                // remembered inputs.
                ListContent(10, list, action)
            }
        )
    }

    @Composable
    private fun PaddingValues.ColumnContentWithRouter(router: KeyRouter, payload: Any?, stack: PagerState) {
        Column(
            modifier = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                .background(Color(4292664026L))
                .padding(this),
            verticalArrangement = Arrangement.c,
            horizontalAlignment = j0.b_2.C
        ) {
            // PagerTabs and the HorizontalPager below receive the same PagerState object.
            PagerTabs(stack)
            // Pages get 16 dp side padding and 80 dp bottom padding, each page fills the pager
            // with no spacing, and flinging uses the defaults for this state.
            HorizontalPager(
                state = stack,
                modifier = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 80.dp),
                contentPadding = PaddingValues(0.dp),
                pageSize = PageSize.Fill,
                pageSpacing = 0.dp,
                verticalAlignment = j0.b_2.x,
                flingBehavior = PagerDefaults.flingBehavior(state = stack),
                userScrollEnabled = true,
                pageContent = RouterPageContent(3, router, payload)
            )
        }
    }

    @Composable
    private fun AnimatedVisibilityScope.ActionButton(activity: MainActivity, payload: RemoteViewModel, state: W.X_2<*>) {
        val colors = ButtonDefaults.buttonColors(containerColor = q0.u_2.f)
        // Keyed only on activity and payload, so a different state alone does not rebuild the
        // handler, which keeps the state it was built with.
        val actionHandler = remember(activity, payload) {
            MainActionHandler(activity, payload, state, 2)
        }
        Button(
            onClick = actionHandler,
            modifier = androidx.compose.foundation.layout.c_2.e(Modifier, 0.7f),
            shape = RoundedCornerShape(12.dp),
            colors = colors,
            contentPadding = PaddingValues(16.dp)
        ) {
            Icon(imageVector = J6.d_2.D(), contentDescription = "")
        }
    }

    @Composable
    override fun invoke(p1: Any?) = when (variant) {
        0 -> (p1 as AnimatedVisibilityScope).TextWithIcon(
            modifier = this.item as Modifier,
            scope = this.data as CoroutineScope,
            stack = this.owner as PagerState
        )

        1 -> (p1 as PaddingValues).ColumnContent(
            viewModel = this.item as RemoteViewModel,
            roku = this.data as RokuViewModel,
            stack = this.owner as PagerState
        )

        2 -> (p1 as AnimatedVisibilityScope).ItemList(
            padding = this.item as PaddingValues,
            list = this.data as List<*>,
            selection = this.owner as I0.Z_2
        )

        3 -> (p1 as AnimatedVisibilityScope).ItemRow(
            padding = this.item as PaddingValues,
            list = this.data as h0.r_2<*>,
            action = this.owner as Function1<*, *>
        )

        4 -> (p1 as PaddingValues).ColumnContentWithRouter(
            router = this.item as KeyRouter,
            payload = this.data,
            stack = this.owner as PagerState
        )

        else -> (p1 as AnimatedVisibilityScope).ActionButton(
            activity = this.item as MainActivity,
            payload = this.data as RemoteViewModel,
            state = this.owner as W.X_2<*>
        )
    }
}
