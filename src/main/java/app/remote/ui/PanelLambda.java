/*
 * Two-argument callback that draws one whole screen for the captured view model, chosen by kind.
 * Every branch casts the first argument to W.m_2, unboxes the second argument and drops it, and
 * passes W.d_2.Z(1) as the flags. Only the screen function differs from branch to branch.
 */
package app.remote.ui;

import app.remote.ui.HomeScreenKt;
import app.intro.IntroScreenUtils;

public final class PanelLambda implements Y5.e_2 {
    /**
     * Kind 0 draws AdHostScreen, kind 1 IntroPages, kind 2 IntroScreen and kind 3 HomeScreen.
     */
    public final int kind;
    public final a2.D_2 $vm;

    public PanelLambda(a2.D_2 $vm, int changed, int kind) {
        this.kind = kind;
        this.$vm = $vm;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                W.m_2 $composer = (W.m_2) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = W.d_2.Z(1);
                AdHostKt.AdHostScreen(this.$vm, $composer, updateChangedFlags);
                return K5.B_2.a;
            case 1:
                W.m_2 $composer2 = (W.m_2) p1;
                ((Number) p2).intValue();
                int updateChangedFlags2 = W.d_2.Z(1);
                IntroPagesKt.IntroPages(this.$vm, $composer2, updateChangedFlags2);
                return K5.B_2.a;
            case 2:
                W.m_2 $composer3 = (W.m_2) p1;
                ((Number) p2).intValue();
                int updateChangedFlags3 = W.d_2.Z(1);
                IntroScreenUtils.IntroScreen(this.$vm, $composer3, updateChangedFlags3);
                return K5.B_2.a;
            case 3:
                W.m_2 $composer4 = (W.m_2) p1;
                ((Number) p2).intValue();
                int updateChangedFlags4 = W.d_2.Z(1);
                HomeScreenKt.HomeScreen(this.$vm, $composer4, updateChangedFlags4);
                return K5.B_2.a;
            // Any other kind, negatives included, falls through to SearchRoute.
            default:
                W.m_2 $composer5 = (W.m_2) p1;
                ((Number) p2).intValue();
                int updateChangedFlags5 = W.d_2.Z(1);
                TvSearchScreensKt.SearchRoute(this.$vm, $composer5, updateChangedFlags5);
                return K5.B_2.a;
        }
    }
}
