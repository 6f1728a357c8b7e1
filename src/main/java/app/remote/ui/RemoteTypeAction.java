/*
 * Click handler that hands an interstitial ad request to AdManager together with a navigation
 * runnable, so navigation is tied to the ad flow rather than done here. Every kind uses the same
 * context, ad state and home interstitial unit id; only the integer given to NavActionRunnable
 * changes.
 */
package app.remote.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ads.AdManager;
import app.navigation.NavActionRunnable;
import com.bumptech.glide.AdUnitIds;

public final class RemoteTypeAction implements Function0<Object> {
    public final Context context;
    /**
     * Passed through to AdManager as shared Compose state; this class never reads or writes it.
     */
    public final MutableState<Boolean> adState;
    public final NavHostController navController;
    public final int kind;
    public RemoteTypeAction(int kind, MutableState<Boolean> adState, NavHostController navController, Context context) {
        this.kind = kind;
        this.context = context;
        this.adState = adState;
        this.navController = navController;
    }
    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kinds map to runnable codes out of order: 0 gives 5, 1 gives 7, 2 gives 6, 3
                // gives 8, and anything else gives 9.
                NavActionRunnable action = new NavActionRunnable(this.navController, 5);
                // The runnable is built before the ad call and passed in. AdManager decides
                // whether and when it runs.
                AdManager.showInterstitial(this.context, this.adState, AdUnitIds.interstitialHomeId, true, action);
                return Unit.INSTANCE;
            }
            case 1: {
                NavActionRunnable action = new NavActionRunnable(this.navController, 7);
                AdManager.showInterstitial(this.context, this.adState, AdUnitIds.interstitialHomeId, true, action);
                return Unit.INSTANCE;
            }
            case 2: {
                NavActionRunnable action = new NavActionRunnable(this.navController, 6);
                AdManager.showInterstitial(this.context, this.adState, AdUnitIds.interstitialHomeId, true, action);
                return Unit.INSTANCE;
            }
            case 3: {
                NavActionRunnable action = new NavActionRunnable(this.navController, 8);
                AdManager.showInterstitial(this.context, this.adState, AdUnitIds.interstitialHomeId, true, action);
                return Unit.INSTANCE;
            }
            default: {
                NavActionRunnable action = new NavActionRunnable(this.navController, 9);
                AdManager.showInterstitial(this.context, this.adState, AdUnitIds.interstitialHomeId, true, action);
                return Unit.INSTANCE;
            }
        }
    }
}
