package app.remote.ui;

import T.v1_2;

import android.content.Context;

public final class RemoteScaffoldLambda implements Y5.e_2 {
    public final W.X_2 $expanded;
    public final T.P $items;
    public final a2.D_2 $payload;
    public final p6.e_2 $screenContent;
    public final W.X_2 $scroll;
    public final W.X_2 $selected;
    public final Context $this_RemoteContent;
    public final boolean $volume;

    public RemoteScaffoldLambda(W.X_2 selected, p6.e_2 screenContent, T.P items, a2.D_2 payload, boolean volume, W.X_2 expanded, Context $this$RemoteContent, W.X_2 scroll) {
        this.$selected = selected;
        this.$screenContent = screenContent;
        this.$items = items;
        this.$payload = payload;
        this.$volume = volume;
        this.$expanded = expanded;
        this.$this_RemoteContent = $this$RemoteContent;
        this.$scroll = scroll;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        W.m_2 $composer = (W.m_2) p1;
        W.q commitContent;
        // If the low two bits of the second argument equal 2 and B() returns true, only P() is
        // called and no content is built.
        if ((((Number) p2).intValue() & 3) == 2 && (commitContent = (W.q) $composer).B()) {
            commitContent.P();
        } else {
            // topBar goes in the second argument slot of v1_2.a and the ScaffoldBodyLambda variant
            // 1 block goes in the tenth. The other slots are null or zero.
            e0.a_2 topBar = e0.b_2.b(1397139640, new ScreenContent(this.$selected, this.$screenContent, this.$items, this.$payload, this.$volume, this.$expanded), $composer);
            v1_2.a(null, topBar, null, null, null, 0, 0L, 0L, null, e0.b_2.b(323922509, new ScaffoldBodyLambda(1, this.$scroll, this.$payload, this.$this_RemoteContent), $composer), $composer, 805306416, 509);
        }
        return K5.B_2.a;
    }
}
