/*
 * Opens a Media item in an external viewer by firing an ACTION_VIEW intent with the item's URI and
 * MIME type, then records in AppState that an external activity was launched.
 */
package app.remote.ui;

import android.content.Context;
import android.content.Intent;

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media;

import app.state.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaOpenAction implements Function0<Unit> {
    public final int kind;
    public final Media media;
    public final Context context;
    public MediaOpenAction(Media media, Context context, int kind) {
        this.kind = kind;
        this.media = media;
        this.context = context;
    }
    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW");
                // When media is null, both data and type are set to null and the intent is still
                // sent.
                intent.setDataAndType(media != null ? media.getUri() : null, media != null ? media.getMimeType() : null);
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The flag is set only after startActivity returns, so a failure to start leaves
                // it unchanged.
                AppState.setExternalActivityLaunched(true);
                return Unit.INSTANCE;
            default:
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setDataAndType(media.getUri(), media.getMimeType());
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(viewIntent);
                AppState.setExternalActivityLaunched(true);
                return Unit.INSTANCE;
        }
    }
}
