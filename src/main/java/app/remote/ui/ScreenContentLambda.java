/*
 * Two-argument callback that draws one of three composables, chosen by kind, from four captured
 * slots. Each branch casts the slots to the types its target needs, passes the captured boolean
 * unchanged, and gets its flags from W.d_2.Z.
 */
package app.remote.ui;

import java.util.List;
import app.intro.IntroScreenUtils;
import app.remote3.KeyRouter;
import tvremote.IrRemoteViewModel;

/**
 * What $payload and $items hold depends on kind. Kind 0 holds a String and an IrRemoteViewModel,
 * kind 1 a List and a KeyRouter, and any other kind a String[] and a Y5.a_2. A mismatch fails
 * with ClassCastException at invoke.
 */
public final class ScreenContentLambda implements Y5.e_2 {
    public final int kind;
    public final Object $items;
    public final boolean $labels;
    public final Object $payload;
    /**
     * Cast to a2.D_2 for kinds 0 and 1, and to j0.o_2 for any other kind, so this slot's type also
     * depends on kind.
     */
    public final Object $this_RemoteControlScreen;

    /**
     * Typed constructor that always sets kind 0. Its parameter named items is the
     * IrRemoteViewModel and goes to $items.
     */
    public ScreenContentLambda(a2.D_2 $this$RemoteControlScreen, String payload, boolean labels, IrRemoteViewModel items, int changed) {
        this.kind = 0;
        this.$this_RemoteControlScreen = $this$RemoteControlScreen;
        this.$payload = payload;
        this.$labels = labels;
        this.$items = items;
    }

    /**
     * General constructor that accepts any kind. Nothing checks that the slot types match that
     * kind until invoke casts them.
     */
    public ScreenContentLambda(Object $this$RemoteControlScreen, boolean labels, Object payload, Object items, int changed, int kind) {
        this.kind = kind;
        this.$this_RemoteControlScreen = $this$RemoteControlScreen;
        this.$labels = labels;
        this.$payload = payload;
        this.$items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                W.m_2 $composer = (W.m_2) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = W.d_2.Z(1);
                String title = (String) this.$payload;
                IrRemoteViewModel viewModel = (IrRemoteViewModel) this.$items;
                AbstractTvDecoder.TvScreen((a2.D_2) this.$this_RemoteControlScreen, title, this.$labels, viewModel, $composer, updateChangedFlags);
                return K5.B_2.a;
            case 1:
                W.m_2 $composer2 = (W.m_2) p1;
                ((Number) p2).intValue();
                int updateChangedFlags2 = W.d_2.Z(1);
                Object keys = this.$payload;
                KeyRouter router = (KeyRouter) this.$items;
                // The payload is cast to List only at this call.
                HomeScreens.MainNavHost((a2.D_2) this.$this_RemoteControlScreen, this.$labels, (List) keys, router, $composer2, updateChangedFlags2);
                return K5.B_2.a;
            default:
                W.m_2 $composer3 = (W.m_2) p1;
                ((Number) p2).intValue();
                // The default branch passes 3072 | 1, which is 3073, to W.d_2.Z. The other
                // branches pass 1.
                int updateChangedFlags3 = W.d_2.Z(3072 | 1);
                String[] options = (String[]) this.$payload;
                Y5.a_2 onClick = (Y5.a_2) this.$items;
                IntroScreenUtils.OptionCard((j0.o_2) this.$this_RemoteControlScreen, this.$labels, options, onClick, $composer3, updateChangedFlags3);
                return K5.B_2.a;
        }
    }
}
