/*
 * Two-argument callback that builds a top app bar through T.h_2.a. It fills three slots, each
 * wrapped by e0.b_2.b: a StateTitleLambda over $selected, a ViewModelLambda over $payload and a
 * TopAppBarContent over $scroll. Colors come from p2_2.a(Spacing.barColor). Kind 0 and every other
 * kind differ only in the variant numbers given to those lambdas and in the integer keys.
 */
package app.remote.ui;

import T.o2_2;
import T.p2_2;
import app.theme.Spacing;

public final class ActionRowLambda implements Y5.e_2 {
    public final int kind;
    public final a2.D_2 $payload;
    public final W.X_2 $scroll;
    public final W.X_2 $selected;

    public ActionRowLambda(W.X_2 selected, a2.D_2 payload, W.X_2 scroll, int kind) {
        this.kind = kind;
        this.$selected = selected;
        this.$payload = payload;
        this.$scroll = scroll;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        W.m_2 $composer = (W.m_2) p1;
        int $changed = ((Number) p2).intValue();
        int $i$f$ScreenTopAppBar = this.kind;
        // Kind 0 uses variants 1, 12 and 0; any other kind uses variants 2, 13 and 1.
        if ($i$f$ScreenTopAppBar == 0) {
            // When the low two bits of $changed equal 2 and B() returns true, only P() runs and no
            // bar is built; any other combination builds it.
            if (($changed & 3) != 2 || !((W.q) $composer).B()) {
                float windowPadding = p2_2.a;
                o2_2 colors = p2_2.a(Spacing.barColor, $composer);
                // The arguments run in a fixed order: title slot, null, the $payload slot, the
                // $scroll slot, then 0.0F, null, the colors, the composer and the constants 3462
                // and 178.
                T.h_2.a(e0.b_2.b(136692149, new StateTitleLambda(this.$selected, 1), $composer), null, e0.b_2.b(820652855, new ViewModelLambda(this.$payload, 12), $composer), e0.b_2.b(-335054432, new TopAppBarContent(this.$scroll, 0), $composer), 0.0F, null, colors, $composer, 3462, 178);
            } else {
                ((W.q) $composer).P();
            }
        } else if (($changed & 3) != 2 || !((W.q) $composer).B()) {
            float windowPadding2 = p2_2.a;
            o2_2 colors2 = p2_2.a(Spacing.barColor, $composer);
            T.h_2.a(e0.b_2.b(2101423876, new StateTitleLambda(this.$selected, 2), $composer), null, e0.b_2.b(751013766, new ViewModelLambda(this.$payload, 13), $composer), e0.b_2.b(898327919, new TopAppBarContent(this.$scroll, 1), $composer), 0.0F, null, colors2, $composer, 3462, 178);
        } else {
            ((W.q) $composer).P();
        }
        return K5.B_2.a;
    }
}
