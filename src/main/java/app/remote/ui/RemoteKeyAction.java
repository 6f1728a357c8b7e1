/*
 * Maps a fixed kind number to one remote key press on the device view model, so one class serves
 * every button of the remote. Kind 13 is a power toggle: it reads the current device's power
 * state, sends the opposite key and updates that state locally. Several kinds share a key; for
 * example, 0 and 6 both send UP, 2 and 16 send BACK, and 12 and 17 send HOME. Any kind above 19
 * sends FWD.
 */
package app.remote.ui;

import commands.RemoteKey;
import app.device.RokuDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.holder.RokuViewModel;

public final class RemoteKeyAction implements Function0<Object> {
    public final RokuViewModel viewModel;
    /**
     * Set once in the constructor. A value outside 0 to 19 falls to the default branch.
     */
    public final int kind;
    public RemoteKeyAction(RokuViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                viewModel.pressAppButton(RemoteKey.UP);
                return Unit.INSTANCE;
            case 1:
                viewModel.pressAppButton(RemoteKey.DOWN);
                return Unit.INSTANCE;
            case 2:
                viewModel.pressAppButton(RemoteKey.BACK);
                return Unit.INSTANCE;
            case 3:
                viewModel.pressAppButton(RemoteKey.REV);
                return Unit.INSTANCE;
            case 4:
                viewModel.pressAppButton(RemoteKey.PLAY);
                return Unit.INSTANCE;
            case 5:
                viewModel.pressAppButton(RemoteKey.FWD);
                return Unit.INSTANCE;
            case 6:
                viewModel.pressAppButton(RemoteKey.UP);
                return Unit.INSTANCE;
            case 7:
                viewModel.pressAppButton(RemoteKey.DOWN);
                return Unit.INSTANCE;
            case 8:
                viewModel.pressAppButton(RemoteKey.SELECT);
                return Unit.INSTANCE;
            case 9:
                viewModel.pressAppButton(RemoteKey.LEFT);
                return Unit.INSTANCE;
            case 10:
                viewModel.pressAppButton(RemoteKey.RIGHT);
                return Unit.INSTANCE;
            case 11:
                viewModel.pressAppButton(RemoteKey.INTANT_REPLAY);
                return Unit.INSTANCE;
            case 12:
                viewModel.pressAppButton(RemoteKey.HOME);
                return Unit.INSTANCE;
            case 13:
                RokuDevice rokuDevice = viewModel.getCurrentDevice();
                // String.valueOf turns a missing device or a null power state into "null", which
                // does not start with "PowerOn", so those cases take the power-on branch. A state
                // of "PowerOn" takes the off branch.
                if (String.valueOf(rokuDevice != null ? rokuDevice.powerState : null).startsWith("PowerOn")) {
                    viewModel.pressAppButton(RemoteKey.POWER_OFF);
                    // The device is fetched again after the press and its state is set by hand, so
                    // the next tap of this kind sends the opposite power key.
                    RokuDevice updatedDevice = viewModel.getCurrentDevice();
                    if (updatedDevice != null) {
                        updatedDevice.powerState = "PowerOff";
                    }
                } else {
                    viewModel.pressAppButton(RemoteKey.POWER_ON);
                    RokuDevice updatedDevice = viewModel.getCurrentDevice();
                    if (updatedDevice != null) {
                        updatedDevice.powerState = "PowerOn";
                    }
                }
                return Unit.INSTANCE;
            case 14:
                viewModel.pressAppButton(RemoteKey.VOLUME_MUTE);
                return Unit.INSTANCE;
            case 15:
                viewModel.pressAppButton(RemoteKey.INFO);
                return Unit.INSTANCE;
            case 16:
                viewModel.pressAppButton(RemoteKey.BACK);
                return Unit.INSTANCE;
            case 17:
                viewModel.pressAppButton(RemoteKey.HOME);
                return Unit.INSTANCE;
            case 18:
                viewModel.pressAppButton(RemoteKey.REV);
                return Unit.INSTANCE;
            case 19:
                viewModel.pressAppButton(RemoteKey.PLAY);
                return Unit.INSTANCE;
            default:
                viewModel.pressAppButton(RemoteKey.FWD);
                return Unit.INSTANCE;
        }
    }
}
