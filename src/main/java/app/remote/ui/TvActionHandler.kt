package app.remote.ui

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import ui.InputController

/** Kind 1: the code typed for [tv] goes to it through [input] (StartupActions kind 3 runs this after the interstitial). */
class TvActionHandler(val input: InputController, val tv: AndroidTV, val kind: Int) : () -> Unit {
    override fun invoke() = input.sendCode(tv)
}
