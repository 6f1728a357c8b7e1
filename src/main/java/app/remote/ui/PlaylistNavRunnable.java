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
    public final IrRemoteViewModel viewModel;
    public final androidx.compose.runtime.MutableIntState selectedIndex;
    public final ArrayList codeSets;

    public PlaylistNavRunnable(ArrayList codeSets, IrRemoteViewModel viewModel, androidx.compose.runtime.MutableIntState selectedIndex, int kind) {
        this.kind = kind;
        this.codeSets = codeSets;
        this.viewModel = viewModel;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final kotlin.Unit invoke() {
        // The list must not be empty. With no entries the new index is out of range and get throws
        // IndexOutOfBoundsException.
        switch (this.kind) {
            case 0:
                // Step back, wrapping to the last entry.
                if (this.selectedIndex.getIntValue() == 0) {
                    this.selectedIndex.setIntValue(this.codeSets.size() - 1);
                } else {
                    this.selectedIndex.setIntValue(this.selectedIndex.getIntValue() - 1);
                }
                String name = (String) ((kotlin.Pair) this.codeSets.get(this.selectedIndex.getIntValue())).getFirst();
                String codes = (String) ((kotlin.Pair) this.codeSets.get(this.selectedIndex.getIntValue())).getSecond();
                viewModel.updateTvFile(name, codes);
                return kotlin.Unit.INSTANCE;
            default:
                // Step forward, wrapping to the first entry.
                if (this.selectedIndex.getIntValue() == this.codeSets.size() - 1) {
                    this.selectedIndex.setIntValue(0);
                } else {
                    this.selectedIndex.setIntValue(this.selectedIndex.getIntValue() + 1);
                }
                String name2 = (String) ((kotlin.Pair) this.codeSets.get(this.selectedIndex.getIntValue())).getFirst();
                String codes2 = (String) ((kotlin.Pair) this.codeSets.get(this.selectedIndex.getIntValue())).getSecond();
                viewModel.updateTvFile(name2, codes2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
