/*
 * Volume button handler gated by a premium flag: when premium is set, it sends a volume key to the
 * device view model; otherwise it shows the premium prompt from AndroidUtils. Kinds 0 and 2 send
 * VOLUME_UP, and kind 1 and every other value send VOLUME_DOWN.
 */
package app.remote.ui;

import commands.RemoteKey;
import core.Unit;
import functions.ActionCallback;
import navhost.RemoteViewModel;
import app.tvremote.AndroidUtils;
import app.holder.RokuViewModel;

public final class VolumeAction implements ActionCallback {
    public final RokuViewModel rokuViewModel;
    public final RemoteViewModel remoteViewModel;
    /**
     * Captured once at construction, so if premium status changes, the caller must build a new
     * action for the gate to follow it.
     */
    public final boolean premium;
    public final int kind;
    public VolumeAction(boolean premium, RokuViewModel rokuViewModel, RemoteViewModel remoteViewModel, int kind) {
        this.kind = kind;
        this.premium = premium;
        this.rokuViewModel = rokuViewModel;
        this.remoteViewModel = remoteViewModel;
    }
    @Override
    public Object invoke() {
        int kind = this.kind;
        RemoteViewModel remoteViewModel = this.remoteViewModel;
        boolean premium = this.premium;
        RokuViewModel rokuViewModel = this.rokuViewModel;
        switch (kind) {
            case 0:
                if (premium) {
                    rokuViewModel.pressAppButton(RemoteKey.VOLUME_UP);
                } else {
                    // Nothing is sent to the device on this path; the press is replaced by the
                    // prompt tied to the remote view model.
                    AndroidUtils.promptPremium(remoteViewModel);
                }
                return Unit.INSTANCE;
            case 1:
                if (premium) {
                    rokuViewModel.pressAppButton(RemoteKey.VOLUME_DOWN);
                } else {
                    AndroidUtils.promptPremium(remoteViewModel);
                }
                return Unit.INSTANCE;
            case 2:
                if (premium) {
                    rokuViewModel.pressAppButton(RemoteKey.VOLUME_UP);
                } else {
                    AndroidUtils.promptPremium(remoteViewModel);
                }
                return Unit.INSTANCE;
            default:
                if (premium) {
                    rokuViewModel.pressAppButton(RemoteKey.VOLUME_DOWN);
                } else {
                    AndroidUtils.promptPremium(remoteViewModel);
                }
                return Unit.INSTANCE;
        }
    }
}
