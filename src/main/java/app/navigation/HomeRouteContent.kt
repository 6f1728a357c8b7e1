/*
 * Supplies the home route's content. It keeps a load effect, a media-selection handler, a
 * repository action and a toggle callback in the composer and rebuilds each one only when its
 * checked inputs change. It then passes them, together with the view model's items and the current
 * repository state, to Screens.mainScreen. Only p3, the composer, is read.
 */
package app.navigation

import W.Q
import W.X_2
import W.b0_2

import android.content.Context

import common.StateToggle
import data.Repository
import data.RepositoryAction
import data.RepositoryState
import screens.Screens
import app.discovery2.MainViewModel

class HomeRouteContent(
    @JvmField val repository: Repository,
    @JvmField val viewModel: MainViewModel,
    @JvmField val navController: a2.D_2,
    @JvmField val coroutineScope: p6.e_2,
    @JvmField val context: Context,
    @JvmField val toggleState: X_2,
    @JvmField val valueState: X_2,
    @JvmField val intState: b0_2,
    @JvmField val handlerState: X_2,
    @JvmField val handlerExtraState: X_2,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val unit = Unit
        val composer = p3 as W.m_2 as W.q
        composer.V(165364065)
        val repositoryChanged = composer.h(repository)
        var effect = composer.K()
        val empty: Q = W.l_2.a
        if (repositoryChanged || effect === empty) {
            effect = LoadEffect(repository, null)
            composer.f0(effect)
        }
        val effectBlock = effect as (Any?, Any?) -> Any?
        composer.p(false)
        // The effect depends only on repository and is handed to W.d_2.f with the constant unit as
        // its key.
        W.d_2.f(composer, effectBlock, unit)
        val items = viewModel.items
        // valueState must hold a RepositoryState at this point, or the cast fails.
        val value = valueState.value as RepositoryState
        composer.V(165373739)
        // Only these five values are checked; intState, handlerState and handlerExtraState are
        // captured by the handler as well, but a new instance of any of them alone does not
        // rebuild it.
        val changed = composer.h(coroutineScope) or composer.h(navController) or composer.h(repository) or
            composer.h(viewModel) or composer.h(context)
        var onSelect = composer.K()
        if (changed || onSelect === empty) {
            val handler = MediaSelectHandler(
                repository, viewModel, coroutineScope, context, intState, handlerState, handlerExtraState, navController
            )
            composer.f0(handler)
            onSelect = handler
        }
        val selectCallback = onSelect as (Any?) -> Any?
        composer.p(false)
        composer.V(165495922)
        val repositoryChangedAgain = composer.h(repository)
        var action = composer.K()
        if (repositoryChangedAgain || action === empty) {
            action = RepositoryAction(repository, 5)
            composer.f0(action)
        }
        val actionCallback = action as (Any?) -> Any?
        composer.p(false)
        composer.V(165493478)
        // toggleState goes through f rather than h, and the toggle is rebuilt only when that check
        // reports a change or the empty marker is found.
        val toggleChanged = composer.f(toggleState)
        var toggle = composer.K()
        if (toggleChanged || toggle === empty) {
            toggle = StateToggle(toggleState, 4)
            composer.f0(toggle)
        }
        val toggleCallback = toggle as () -> Any?
        composer.p(false)
        Screens.mainScreen(navController, items, value, selectCallback, actionCallback, toggleCallback, composer, 0)
        return unit
    }
}
