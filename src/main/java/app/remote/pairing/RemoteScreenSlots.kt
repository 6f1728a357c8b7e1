/*
 * Packs four screen slots into one callable class. Each public constructor stores its arguments in
 * the generic fields under a kind tag, and invoke casts them back and renders the matching slot: 0
 * is the search form, 1 the drawer content with a close action, 2 delegates to AnimatedSlot, and
 * any other kind is a top-bar control. The receiver passed to invoke is never used. The mapping
 * from fields to arguments differs per constructor, so a constructor and its invoke branch must be
 * changed together, or the casts fail at runtime.
 */
package app.remote.pairing

import C.j_2
import T.P
import T.c0_2
import T.i2_2
import T.l1_2
import T.m_2
import T.r2_2
import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.remote.actions.TopBarAction
import app.remote.state.StateAction
import app.remote.ui.DrawerAction
import app.remote.ui.DrawerContent
import app.remote.ui.SearchingAnimation
import app.remote.ui.SearchingContents
import app.remote.ui.StateContent
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlinx.coroutines.CoroutineScope
import q0.u_2

// kind selects which slot content this instance renders
class RemoteScreenSlots private constructor(private val kind: Int, private val stateValue: Any?, private val payload: Any?, private val extra: Any?, private val extra2: Any?) {

    /**
     * Kind 2 stores visibleState in stateValue, padding in payload, alphaState in extra and
     * actionState in extra2.
     */
    constructor(
        padding: PaddingValues,
        visibleState: MutableState<Boolean>,
        alphaState: State<Float>,
        actionState: MutableState<*>,
    ) : this(2, visibleState, padding, alphaState, actionState)

    /**
     * Kind 1 stores contentState, viewModel, scope and drawerState in parameter order.
     */
    constructor(
        contentState: MutableState<*>,
        viewModel: a2.D_2,
        scope: CoroutineScope,
        drawerState: P,
    ) : this(1, contentState, viewModel, scope, drawerState)

    /**
     * Kind 0 reorders its arguments: query goes in stateValue, onResult in payload, onQueryChange
     * in extra and focusRequester in extra2.
     */
    constructor(
        onResult: (String?) -> Unit,
        focusRequester: FocusRequester,
        onQueryChange: (String) -> Unit,
        query: MutableState<String>,
    ) : this(0, query, onResult, onQueryChange, focusRequester)

    /**
     * Kind 3 is handled by the else branch; onBack goes in stateValue, context in payload,
     * viewModel in extra and menuState in extra2.
     */
    constructor(
        context: Context,
        viewModel: a2.D_2,
        onBack: MutableState<Boolean>,
        menuState: MutableState<*>,
    ) : this(3, onBack, context, viewModel, menuState)

    @Composable
    operator fun invoke(receiver: Any) {
        // Casts to generic types check only the outer class, so a wrong type argument surfaces
        // later, where the value is used.
        when (kind) {
            0 -> SearchSlot(
                query = stateValue as MutableState<String>,
                focusRequester = extra2 as FocusRequester,
                onQueryChange = extra as (String) -> Unit,
                onResult = payload as (String?) -> Unit,
            )

            1 -> DrawerSlot(
                contentState = stateValue as MutableState<*>,
                viewModel = payload as a2.D_2,
                scope = extra as CoroutineScope,
                drawerState = extra2 as P,
            )

            2 -> AnimatedSlot(
                visibleState = stateValue as MutableState<Boolean>,
                padding = payload as PaddingValues,
                alphaState = extra as State<Float>,
                actionState = extra2 as MutableState<*>,
            )

            else -> TopBarSlot(
                context = payload as Context,
                viewModel = extra as a2.D_2,
                onBack = stateValue as MutableState<Boolean>,
                menuState = extra2 as MutableState<*>,
            )
        }
    }

    /**
     * Builds the search form: one control reports null to onResult, two texts give the title and
     * hint, an input is bound to query, and a final control reports the current query.
     */
    @Composable
    private fun SearchSlot(
        query: MutableState<String>,
        focusRequester: FocusRequester,
        onQueryChange: (String) -> Unit,
        onResult: (String?) -> Unit,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = j_2.h(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            c0_2.e(
                onClick = { onResult(null) },
                modifier = Modifier.align(j0.b_2.C),
                content = SearchSlotContents.iconButtonContent,
            )
            Text(stringResource(id = R.string.search), style = r2_2.a.current.e)
            Text(
                stringResource(id = R.string.enter_your_query_below),
                modifier = androidx.compose.foundation.layout.a_2.j(Modifier, 16.dp, 4),
                textAlign = TextAlign.Center,
                style = r2_2.a.current.l,
            )
            i2_2.a(
                query.value,
                { value: String ->
                    query.value = value
                    // onQueryChange runs after query already holds the new value, so the callback
                    // and the state agree.
                    onQueryChange(value)
                },
                Modifier.focusRequester(focusRequester),
                false,
                null,
                SearchSlotContents.fieldContent,
                null,
                null,
                null,
                0,
                0,
                CircleShape,
                TextFieldDefaults.colors(
                    focusedIndicatorColor = u_2.j,
                    unfocusedIndicatorColor = u_2.j,
                ),
            )
            // query.value is read at click time, not at composition, so the latest typed text is
            // reported.
            c0_2.a(
                onClick = { onResult(query.value) },
                content = SearchSlotContents.buttonContent,
            )
        }
    }

    @Composable
    private fun DrawerSlot(
        contentState: MutableState<*>,
        viewModel: a2.D_2,
        scope: CoroutineScope,
        drawerState: P,
    ) {
        // Keyed on scope and drawerState only, so the same DrawerAction is reused across
        // recompositions until either of them changes.
        val onClose = remember(scope, drawerState) { DrawerAction(scope, drawerState, 0) }
        DrawerContent(contentState, viewModel, onClose)
    }

    @Composable
    private fun TopBarSlot(
        context: Context,
        viewModel: a2.D_2,
        onBack: MutableState<Boolean>,
        menuState: MutableState<*>,
    ) {
        // onBack and menuState are not keys, so the action keeps the state objects it was created
        // with until context or viewModel changes.
        val onClick = remember(context, viewModel) {
            TopBarAction(context, onBack, viewModel, menuState, 5)
        }
        // Unlike onClick, the content object is created anew on every recomposition.
        c0_2.e(onClick = onClick, content = StateContent(menuState, 3))
    }
}
