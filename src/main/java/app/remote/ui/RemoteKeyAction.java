package app.remote.ui;

import commands.RemoteKey;
import app.device.RokuDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.holder.RokuViewModel;

/**
 * Maps a button kind to one remote key sent through the view model. Kinds 0–12 and 14–20 are plain
 * key presses.
 */
public final class RemoteKeyAction implements Function0<Object> {
    public final RokuViewModel viewModel;
    public final int kind;
    public RemoteKeyAction(RokuViewModel rokuViewModel, int kind) {
        this.kind = kind;
        this.viewModel = rokuViewModel;
    }
    @Override
    public Object invoke() {
        int kind = this.kind;
        RokuViewModel rokuViewModel = this.viewModel;
        // Several kinds share a key: 0 and 6 send UP, 1 and 7 DOWN, 2 and 16 BACK, 3 and 18 REV, 4
        // and 19 PLAY, 5 and any kind above 19 FWD, 12 and 17 HOME.
        switch (kind) {
            case 0:
                rokuViewModel.pressAppButton(RemoteKey.UP);
                return Unit.INSTANCE;
            case 1:
                rokuViewModel.pressAppButton(RemoteKey.DOWN);
                return Unit.INSTANCE;
            case 2:
                rokuViewModel.pressAppButton(RemoteKey.BACK);
                return Unit.INSTANCE;
            case 3:
                rokuViewModel.pressAppButton(RemoteKey.REV);
                return Unit.INSTANCE;
            case 4:
                rokuViewModel.pressAppButton(RemoteKey.PLAY);
                return Unit.INSTANCE;
            case 5:
                rokuViewModel.pressAppButton(RemoteKey.FWD);
                return Unit.INSTANCE;
            case 6:
                rokuViewModel.pressAppButton(RemoteKey.UP);
                return Unit.INSTANCE;
            case 7:
                rokuViewModel.pressAppButton(RemoteKey.DOWN);
                return Unit.INSTANCE;
            case 8:
                rokuViewModel.pressAppButton(RemoteKey.SELECT);
                return Unit.INSTANCE;
            case 9:
                rokuViewModel.pressAppButton(RemoteKey.LEFT);
                return Unit.INSTANCE;
            case 10:
                rokuViewModel.pressAppButton(RemoteKey.RIGHT);
                return Unit.INSTANCE;
            case 11:
                rokuViewModel.pressAppButton(RemoteKey.INTANT_REPLAY);
                return Unit.INSTANCE;
            case 12:
                rokuViewModel.pressAppButton(RemoteKey.HOME);
                return Unit.INSTANCE;
            // Kind 13 toggles power. A state starting with "PowerOn" sends POWER_OFF. Anything
            // else sends POWER_ON, including when there is no current device.
            case 13:
                RokuDevice rokuDevice = rokuViewModel.getCurrentDevice();
                if (String.valueOf(rokuDevice != null ? rokuDevice.powerState : null).startsWith("PowerOn")) {
                    rokuViewModel.pressAppButton(RemoteKey.POWER_OFF);
                    // The device is read again after the key press, so the new state is written to
                    // whichever device is current then.
                    RokuDevice updatedDevice = rokuViewModel.getCurrentDevice();
                    if (updatedDevice != null) {
                        // The local state is written straight away rather than waiting for the
                        // device to report back, so the next tap sends the opposite key.
                        updatedDevice.powerState = "PowerOff";
                    }
                } else {
                    rokuViewModel.pressAppButton(RemoteKey.POWER_ON);
                    RokuDevice updatedDevice = rokuViewModel.getCurrentDevice();
                    if (updatedDevice != null) {
                        updatedDevice.powerState = "PowerOn";
                    }
                }
                return Unit.INSTANCE;
            case 14:
                rokuViewModel.pressAppButton(RemoteKey.VOLUME_MUTE);
                return Unit.INSTANCE;
            case 15:
                rokuViewModel.pressAppButton(RemoteKey.INFO);
                return Unit.INSTANCE;
            case 16:
                rokuViewModel.pressAppButton(RemoteKey.BACK);
                return Unit.INSTANCE;
            case 17:
                rokuViewModel.pressAppButton(RemoteKey.HOME);
                return Unit.INSTANCE;
            case 18:
                rokuViewModel.pressAppButton(RemoteKey.REV);
                return Unit.INSTANCE;
            case 19:
                rokuViewModel.pressAppButton(RemoteKey.PLAY);
                return Unit.INSTANCE;
            default:
                rokuViewModel.pressAppButton(RemoteKey.FWD);
                return Unit.INSTANCE;
        }
    }
}
