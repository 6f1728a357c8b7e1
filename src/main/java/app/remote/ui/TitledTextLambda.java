/*
 * Two-argument callback that builds a top app bar through T.h_2.a with two slots, each wrapped by
 * e0.b_2.b: a TextContent over the title and a ViewModelLambda over $payload. The fourth slot is
 * left null. Kind 0 and every other kind differ only in variant numbers and integer keys.
 */
package app.remote.ui;

import T.o2_2;
import T.p2_2;
import app.remote.pairing.TextContent;
import app.theme.Spacing;

public final class TitledTextLambda implements Y5.e_2 {
    public final int kind;
    public final a2.D_2 $payload;
    public final String $title;

    public TitledTextLambda(String title, a2.D_2 payload, int kind) {
        this.kind = kind;
        this.$title = title;
        this.$payload = payload;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        W.m_2 $composer = (W.m_2) p1;
        int $changed = ((Number) p2).intValue();
        int $i$f$ScreenTopAppBar = this.kind;
        // Kind 0 uses TextContent variant 2 and ViewModelLambda variant 3; any other kind uses
        // variants 3 and 4.
        if ($i$f$ScreenTopAppBar == 0) {
            // When the low two bits of $changed equal 2 and B() returns true, only P() runs and
            // nothing is built.
            if (($changed & 3) != 2 || !((W.q) $composer).B()) {
                float windowPadding = p2_2.a;
                o2_2 colors = p2_2.a(Spacing.barColor, $composer);
                // Constants 390 and 186 are passed here, where ActionRowLambda passes 3462 and 178
                // for its three-slot bar.
                T.h_2.a(e0.b_2.b(-786441402, new TextContent(this.$title, 2), $composer), null, e0.b_2.b(-502455864, new ViewModelLambda(this.$payload, 3), $composer), null, 0.0F, null, colors, $composer, 390, 186);
            } else {
                ((W.q) $composer).P();
            }
        } else if (($changed & 3) != 2 || !((W.q) $composer).B()) {
            float windowPadding2 = p2_2.a;
            o2_2 colors2 = p2_2.a(Spacing.barColor, $composer);
            T.h_2.a(e0.b_2.b(484239108, new TextContent(this.$title, 3), $composer), null, e0.b_2.b(-1221890494, new ViewModelLambda(this.$payload, 4), $composer), null, 0.0F, null, colors2, $composer, 390, 186);
        } else {
            ((W.q) $composer).P();
        }
        return K5.B_2.a;
    }
}
