/*
 * Builds the item lists of pairing screens and hands a PIN code to the ad flow, through one class
 * whose secondary constructors each fix a kind code (2, 3 or 4) and pass the shared fields to the
 * primary constructor in one order. A later value is read by that code: a lazy grid scope for 2, a
 * code string for 3 and a lazy list scope for any other code. Each branch casts the fields back to
 * the types its constructor took, so each field must hold what the matching constructor stored
 * there.
 */
package app.navigation

import app.ads.AdManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import listing.ListKeyFunction
import app.remote.ui.RetryLoopCoroutine
import app.holder.RokuViewModel
import screens.GridItemContent
import app.remote.ui.ListIndexAction
import app.remote.ui.MainActionHandler
import ui.InputController

    /**
     * Grid kind: screenState holds the NavHostController and holder holds the second list.
     */
    constructor(
        navigator: MutableState<Boolean>,
        screenState: NavHostController,
        context: Context,
        state: ArrayList<*>,
        holder: ArrayList<*>,
    ) : this(2, navigator, context, state, screenState, holder)

    constructor(
        context: Context,
        navigator: MutableState<Boolean>,
        state: MutableState<Boolean>,
        screenState: InputController,
        holder: AndroidTV,
    ) : this(3, navigator, context, state, screenState, holder)

    constructor(
        state: List<*>,
        context: Context,
        holder: RokuViewModel,
        screenState: NavHostController,
        navigator: MutableState<Boolean>,
    ) : this(4, navigator, context, state, screenState, holder)

            2 -> {
                val scope = value as LazyGridScope
                val items = state as ArrayList<*>
                // One cell per list entry; keys come from ListKeyFunction over the same list, and
                // the cell content gets both lists.
                scope.items(
                    count = items.size,
                    key = ListKeyFunction(items, 9),
                    itemContent = GridItemContent(
                        navigator,
                        screenState as NavHostController,
                        context,
                        items,
                        holder as ArrayList<*>
                    )
                )
            }

            3 -> {
                // The flag is cleared before the ad path starts. The handler carrying the code is
                // passed to the interstitial rather than run here.
                val code = value as String
                (state as MutableState<Boolean>).value = false
                val action = MainActionHandler(screenState as InputController, 1, holder as AndroidTV, code)
                AdManager.showInterstitialAd(context, navigator, action)
            }

            else -> {
                val scope = value as LazyListScope
                val items = state as List<*>
                // No key is passed, so rows are keyed by position, while ListIndexAction over the
                // list supplies each row's content type.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListIndexAction(items, 3),
                    itemContent = RetryLoopCoroutine(
                        items,
                        context,
                        holder as RokuViewModel,
                        screenState as NavHostController,
                        navigator
                    )
                )
            }
