/*
 * Response listener that only logs under the tag LGTV. Errors log their message, and success logs
 * a fixed line and ignores the result. The mute and play-state callbacks pass it as the listener
 * for their follow-up commands.
 */
package app.tvremote;

import android.util.Log;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class ButtonPressCallback implements ResponseListener {
    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onError(ServiceCommandError serviceCommandError) {
        String message;
        // A null error and an error with a null message both fall back to "Unknown error".
        if (serviceCommandError == null || (message = serviceCommandError.getMessage()) == null) {
            message = "Unknown error";
        }
        Log.e("LGTV", "Button press error: " + message);
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onSuccess(Object result) {
        Log.i("LGTV", "Button press success");
    }
}
