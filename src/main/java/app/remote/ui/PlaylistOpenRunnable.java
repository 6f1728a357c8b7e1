package app.remote.ui;

import android.content.Context;

import java.util.ArrayList;

import app.ads.AdManager;

public final class PlaylistOpenRunnable implements Y5.a_2 {
    public final Context $ctx;
    public final W.X_2 $open;
    public final ArrayList $playlistItems;
    public final int $selectedIndex;
    public final a2.D_2 $vm;

    public PlaylistOpenRunnable(Context $this$HomeHeader, W.X_2 open, a2.D_2 $vm, ArrayList $playlistItems, int $selectedIndex) {
        this.$ctx = $this$HomeHeader;
        this.$open = open;
        this.$vm = $vm;
        this.$playlistItems = $playlistItems;
        this.$selectedIndex = $selectedIndex;
    }

    /**
     * The selected index is fixed at construction, so later selection changes are not seen.
     * RemoteRouteAction variant 0 runs through AdManager.showInterstitial rather than directly.
     */
    @Override
    public final Object invoke() {
        RemoteRouteAction toShow = new RemoteRouteAction(this.$vm, this.$playlistItems, this.$selectedIndex, 0);
        AdManager.showInterstitial(this.$ctx, this.$open, com.bumptech.glide.AdUnitIds.interstitialHomeId, true, toShow);
        return K5.B_2.a;
    }
}
