/*
 * Builds a media-channel request that moves the queue item with id zzje to index zzjf. Bad or
 * no-op moves finish locally with a failed result instead. For a real move, the index is converted
 * into the id of the item the moved one should be placed before, and that id is sent.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import util.Strings;

import java.util.Locale;

import org.json.JSONObject;

final class zzcp extends RemoteMediaPlayer.zzb {
    private final RemoteMediaPlayer zzih;
    private final int zzje;
    private final int zzjf;
    private final JSONObject zzis;

    public zzcp(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int itemId, int newIndex, JSONObject customData) {
        remoteMediaPlayer.super(googleApiClient);
        this.zzih = remoteMediaPlayer;
        this.zzje = itemId;
        this.zzjf = newIndex;
        this.zzis = customData;
    }

    @Override
    public final void zzb(com.google.android.gms.cast.internal.zzn castClient) {
        int currentIndex = RemoteMediaPlayer.zza(this.zzih, this.zzje);
        int defaultItemId = 0;
        // An id that maps to -1 ends the request at once with a failed result.
        if (currentIndex == -1) {
            setResult((RemoteMediaPlayer.MediaChannelResult) createFailedResult(new Status(0)));
            return;
        }
        int newIndex = this.zzjf;
        // A negative target fails with status 2001, and the message names the index, e.g. "Invalid
        // request: Invalid newIndex -1.".
        if (newIndex < 0) {
            Locale locale = Locale.ROOT;
            String message = Strings.surround(this.zzjf, "Invalid request: Invalid newIndex ", ".");
            setResult((RemoteMediaPlayer.MediaChannelResult) createFailedResult(new Status(2001, message)));
            return;
        }
        // A move to the item's current position sends nothing.
        if (currentIndex == newIndex) {
            setResult((RemoteMediaPlayer.MediaChannelResult) createFailedResult(new Status(0)));
            return;
        }
        // Moving forward shifts the target slot by one, since the item leaves its old position.
        int targetIndex = newIndex > currentIndex ? newIndex + 1 : newIndex;
        MediaQueueItem queueItem = this.zzih.getMediaStatus().getQueueItem(targetIndex);
        // When no item exists at that index, such as past the queue's end, 0 is sent as the
        // insert-before id.
        int insertBeforeItemId = queueItem != null ? queueItem.getItemId() : defaultItemId;
        RemoteMediaPlayer.zzf(this.zzih).zza(zzjq, new int[]{this.zzje}, insertBeforeItemId, this.zzis);
    }
}
