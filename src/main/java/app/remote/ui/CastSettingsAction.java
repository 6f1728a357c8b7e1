package app.remote.ui;

import android.content.Context;
import android.content.Intent;

import appstate.AppState;
import core.Unit;
import functions.ActionCallback;
import app.tvremote.AndroidUtils;
import activityresult.ActivityLauncher;

/**
 * Opens the system Cast settings screen, if the device has one. Both kinds behave the same.
 */
public final class CastSettingsAction implements ActionCallback {
    public final Context context;
    public final ActivityLauncher launcher;
    public final int kind;
    public CastSettingsAction(Context context, ActivityLauncher activityLauncher, int kind) {
        this.kind = kind;
        this.context = context;
        this.launcher = activityLauncher;
    }
    @Override
    public Object invoke() {
        int kind = this.kind;
        ActivityLauncher activityLauncher = this.launcher;
        Context context = this.context;
        switch (kind) {
            case 0:
                try {
                    // The resolve check comes first, so on devices without a Cast settings screen
                    // nothing opens and the launched flag stays unset.
                    if (AndroidUtils.canResolveIntent(context, new Intent("android.settings.CAST_SETTINGS"))) {
                        activityLauncher.launch(new Intent("android.settings.CAST_SETTINGS"));
                        AppState.launched = true;
                    }
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            default:
                try {
                    if (AndroidUtils.canResolveIntent(context, new Intent("android.settings.CAST_SETTINGS"))) {
                        activityLauncher.launch(new Intent("android.settings.CAST_SETTINGS"));
                        AppState.launched = true;
                    }
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
        }
    }
}
