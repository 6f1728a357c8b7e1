/*
 * Toggles mute in two steps. Once the current mute state arrives, onSuccess sends setMute with the
 * opposite value through the same VolumeControl, and the outcome is reported through the shared
 * ButtonPressCallback. A failure to read the state is only logged, and no setMute is sent.
 */
package app.tvremote;

import android.util.Log;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class MuteCallback implements VolumeControl.MuteListener {
    public final ButtonPressCallback responseListener;
    public final VolumeControl volumeControl;

    public MuteCallback(VolumeControl volumeControl, ButtonPressCallback buttonPressCallback) {
        this.volumeControl = volumeControl;
        this.responseListener = buttonPressCallback;
    }

    @Override // com.connectsdk.service.capability.VolumeControl.MuteListener
    public final void onError(ServiceCommandError serviceCommandError) {
        String message;
        if (serviceCommandError == null || (message = serviceCommandError.getMessage()) == null) {
            message = "Unknown error";
        }
        Log.e("LGTV", "Mute listener error: " + message);
    }

    @Override // com.connectsdk.service.capability.VolumeControl.MuteListener
    public final void onSuccess(Object result) {
        // The result is unboxed as a Boolean and negated, so a current value of true sends
        // setMute(false) and false sends setMute(true).
        boolean mute = !((Boolean) result).booleanValue();
        ButtonPressCallback buttonPressCallback = this.responseListener;
        this.volumeControl.setMute(mute, buttonPressCallback);
    }
}
