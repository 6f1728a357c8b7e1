/*
 * Casts an action's untyped target, argument, state and host, then launches a pager-scroll
 * coroutine on the host's CoroutineScope; codes 2 and 4 launch different scroll coroutines.
 */
package app.navigation

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screens.ScrollToMatchCoroutine
import app.remote.ui.ScrollToItemCoroutine

            2 -> {
                val items = target as List<*>
                val name = argument as String
                val pagerState = state as PagerState
                (host as CoroutineScope).launch(block = ScrollToItemCoroutine(pagerState, items, name))
            }

            4 -> {
                // Code 2 accepts any List, but this code needs an ArrayList; a plain List throws
                // ClassCastException here.
                val items = target as ArrayList<*>
                val name = argument as String
                val pagerState = state as PagerState
                (host as CoroutineScope).launch(block = ScrollToMatchCoroutine(pagerState, items, name))
            }
