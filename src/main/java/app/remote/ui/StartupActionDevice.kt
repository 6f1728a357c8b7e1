/*
 * When invoked, clears secondaryState, then asks AdManager to show an interstitial with
 * primaryState and a DeviceSelectAction built for the stored TV.
 */
package app.remote.ui

import android.content.Context
import app.ads.AdManager
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV

class StartupAction : Function0<Any?> {
    val kind: Int
    val context: Context
    val primaryState: W.X_2
    val owner: Any?
    val target: Any?
    val secondaryState: W.X_2

    /**
     * The only constructor sets kind to 1, and the when has just an else branch, so every call
     * takes this path.
     */
    override fun invoke(): Any? {
        when (kind) {
            else -> {
                secondaryState.value = false
                // owner and target are stored as Any? and cast back here; the constructor fills
                // them from typed parameters.
                val uiOwner = owner as I0.Z_2
                val tv = target as AndroidTV
                val onSelect = DeviceSelectAction(uiOwner, tv, 0)
                val state = primaryState
                AdManager.showInterstitialAd(context, state, onSelect)
                return Unit
            }
        }
    }

    constructor(
        context: Context,
        primaryState: W.X_2,
        secondaryState: W.X_2,
        uiOwner: I0.Z_2,
        tv: AndroidTV
    ) {
        kind = 1
        this.context = context
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        owner = uiOwner
        target = tv
    }
}
