/*
 * Routes a Roku remote button tap: with multiSelect set, the button goes to the view model's
 * onButtonPressed; otherwise promptPremium runs.
 */
package app.remote.ui

import androidx.navigation.NavHostController
import app.remote.RemoteButton
import app.holder.RokuViewModel

    /**
     * Fixes the kind at 0, the button-tap branch.
     */
    constructor(multiSelect: Boolean, viewModel: RokuViewModel, navController: NavHostController) :
        this(0, multiSelect, viewModel, navController)

            0 -> invokeClick(arg as RemoteButton)
    private fun invokeClick(button: RemoteButton) {
        if (multiSelect) (items as RokuViewModel).onButtonPressed(button)
        else promptPremium(navigator as NavHostController)
    }

