package app.remote.ui;

import java.util.ArrayList;
import tvremote.IrRemoteViewModel;

/**
 * Kind 0 steps back and any other kind steps forward, wrapping at both ends, then passes the new
 * entry's c and d to updateTvFile. With 3 entries, going back from index 0 gives 2, and going
 * forward from index 2 gives 0.
 */
public final class PlaylistNavRunnable implements Y5.a_2 {
    public final int kind;
    public final IrRemoteViewModel $payload;
    public final W.b0_2 $selected;
    public final ArrayList $state;

    public PlaylistNavRunnable(ArrayList state, IrRemoteViewModel payload, W.b0_2 selected, int kind) {
        this.kind = kind;
        this.$state = state;
        this.$payload = payload;
        this.$selected = selected;
    }

    @Override
    public final Object invoke() {
        // The list must not be empty. With no entries the new index is out of range and get throws
        // IndexOutOfBoundsException.
        switch (this.kind) {
            case 0:
                // Step back, wrapping to the last entry.
                if (this.$selected.i() == 0) {
                    this.$selected.j(this.$state.size() - 1);
                } else {
                    this.$selected.j(this.$selected.i() - 1);
                }
                IrRemoteViewModel irRemoteViewModel = this.$payload;
                String $this$component1$iv = (String) ((K5.k) this.$state.get(this.$selected.i())).c;
                String $this$component2$iv = (String) ((K5.k) this.$state.get(this.$selected.i())).d;
                irRemoteViewModel.updateTvFile($this$component1$iv, $this$component2$iv);
                return K5.B_2.a;
            default:
                // Step forward, wrapping to the first entry.
                if (this.$selected.i() == this.$state.size() - 1) {
                    this.$selected.j(0);
                } else {
                    this.$selected.j(this.$selected.i() + 1);
                }
                IrRemoteViewModel irRemoteViewModel2 = this.$payload;
                String $this$component1$iv2 = (String) ((K5.k) this.$state.get(this.$selected.i())).c;
                String $this$component2$iv2 = (String) ((K5.k) this.$state.get(this.$selected.i())).d;
                irRemoteViewModel2.updateTvFile($this$component1$iv2, $this$component2$iv2);
                return K5.B_2.a;
        }
    }
}
