/*
 * Reacts to a play-state query on a MediaControl by sending a follow-up command on that control,
 * reporting through the shared ButtonPressCallback. PlayStateSwitchMap maps the status to a small
 * code that picks the command. A failed query is only logged, and no command is sent.
 */
package app.tvremote;

import android.util.Log;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class PlayStateCallback implements MediaControl.PlayStateListener {
    public final MediaControl mediaControl;
    public final ButtonPressCallback responseListener;

    public PlayStateCallback(MediaControl mediaControl, ButtonPressCallback buttonPressCallback) {
        this.mediaControl = mediaControl;
        this.responseListener = buttonPressCallback;
    }

    @Override // com.connectsdk.service.capability.MediaControl.PlayStateListener
    public final void onError(ServiceCommandError serviceCommandError) {
        String message;
        if (serviceCommandError == null || (message = serviceCommandError.getMessage()) == null) {
            message = "Unknown error";
        }
        Log.e("LGTV", "PlayState error: " + message);
    }

    // Toggles playback: pauses when playing, otherwise plays.
    @Override // com.connectsdk.service.capability.MediaControl.PlayStateListener
    public final void onSuccess(Object result) {
        MediaControl.PlayStateStatus status = (MediaControl.PlayStateStatus) result;
        int state;
        // A null status becomes -1, which is outside the table's codes and ends in the play
        // branch.
        if (status == null) {
            state = -1;
        } else {
            // The table gives 1 for Playing, 2 for Paused and 0 for every other status.
            state = PlayStateSwitchMap.$SwitchMap$com$connectsdk$service$capability$MediaControl$PlayStateStatus[status.ordinal()];
        }
        ButtonPressCallback buttonPressCallback = this.responseListener;
        MediaControl control = this.mediaControl;
        // Only code 1 pauses. Code 2 (Paused), code 0 (other statuses) and -1 (null) all call
        // play, so a stopped or buffering player is also told to play.
        if (state != 1) {
            if (state != 2) {
                control.play(buttonPressCallback);
                return;
            }
            control.play(buttonPressCallback);
            return;
        }
        control.pause(buttonPressCallback);
    }
}
