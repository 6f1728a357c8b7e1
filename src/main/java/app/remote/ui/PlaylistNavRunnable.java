package app.remote.ui;

import java.util.ArrayList;
import tvremote.IrRemoteViewModel;

/**
 * Kind 0 steps back and any other kind steps forward, wrapping at both ends, then passes the new
 * entry's first and second to updateTvFile. With 3 entries, going back from index 0 gives 2, and going
 * forward from index 2 gives 0.
 */
public final class PlaylistNavRunnable implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final IrRemoteViewModel $payload;
    public final androidx.compose.runtime.MutableIntState $selected;
    public final ArrayList $state;

    public PlaylistNavRunnable(ArrayList state, IrRemoteViewModel payload, androidx.compose.runtime.MutableIntState selected, int kind) {
        this.kind = kind;
        this.$state = state;
        this.$payload = payload;
        this.$selected = selected;
    }

    @Override
    public final kotlin.Unit invoke() {
        // The list must not be empty. With no entries the new index is out of range and get throws
        // IndexOutOfBoundsException.
        switch (this.kind) {
            case 0:
                // Step back, wrapping to the last entry.
                if (this.$selected.getIntValue() == 0) {
                    this.$selected.setIntValue(this.$state.size() - 1);
                } else {
                    this.$selected.setIntValue(this.$selected.getIntValue() - 1);
                }
                IrRemoteViewModel irRemoteViewModel = this.$payload;
                String $this$component1$iv = (String) ((kotlin.Pair) this.$state.get(this.$selected.getIntValue())).getFirst();
                String $this$component2$iv = (String) ((kotlin.Pair) this.$state.get(this.$selected.getIntValue())).getSecond();
                irRemoteViewModel.updateTvFile($this$component1$iv, $this$component2$iv);
                return kotlin.Unit.INSTANCE;
            default:
                // Step forward, wrapping to the first entry.
                if (this.$selected.getIntValue() == this.$state.size() - 1) {
                    this.$selected.setIntValue(0);
                } else {
                    this.$selected.setIntValue(this.$selected.getIntValue() + 1);
                }
                IrRemoteViewModel irRemoteViewModel2 = this.$payload;
                String $this$component1$iv2 = (String) ((kotlin.Pair) this.$state.get(this.$selected.getIntValue())).getFirst();
                String $this$component2$iv2 = (String) ((kotlin.Pair) this.$state.get(this.$selected.getIntValue())).getSecond();
                irRemoteViewModel2.updateTvFile($this$component1$iv2, $this$component2$iv2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
