/*
 * Opens the system cast settings screen through an activity-result launcher when some activity can
 * handle that intent, then records in AppState that an external activity was started. Both kinds
 * run the same steps. Any exception from the check or the launch is swallowed, and the call still
 * returns Unit.
 */
package app.remote.ui;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import app.state.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.tvremote.AndroidUtils;

public final class CastSettingsAction implements Function0<Unit> {
    public final Context context;
    public final ActivityResultLauncher<Intent> launcher;
    public final int kind;
    public CastSettingsAction(Context context, ActivityResultLauncher<Intent> launcher, int kind) {
        this.kind = kind;
        this.context = context;
        this.launcher = launcher;
    }
    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                try {
                    // The resolve check stops the launch on devices with no cast settings screen.
                    // The flag below is set only after launch returns without throwing.
                    if (AndroidUtils.canResolveIntent(context, new Intent("android.settings.CAST_SETTINGS"))) {
                        launcher.launch(new Intent("android.settings.CAST_SETTINGS"));
                        AppState.setExternalActivityLaunched(true);
                    }
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            default:
                try {
                    if (AndroidUtils.canResolveIntent(context, new Intent("android.settings.CAST_SETTINGS"))) {
                        launcher.launch(new Intent("android.settings.CAST_SETTINGS"));
                        AppState.setExternalActivityLaunched(true);
                    }
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
        }
    }
}
