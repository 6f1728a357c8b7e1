/*
 * Builds a fixed catalog of nine App entries once when the class loads. Each entry holds a
 * drawable, display name, web URL, colour and an optional package and activity class. Four entries
 * carry both package and activity and the other five pass null for both. The first URL ends in the
 * pattern ".*" while the rest are plain addresses.
 */
package app.tvremote;

import kotlin.collections.CollectionsKt;

import com.aldenex.tv.remote.smart.tv.remotecontrol.R;
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.App;

import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

public abstract class RemoteAppCatalog {
    /**
     * Holds the nine App entries, filled once in the static block.
     */
    public static final List apps;

    static {
        // Four of the nine entries share this colour.
        long redColor = ColorKt.Color(4286709760L);
        // Holds the same colour value as primeVideoColor below, so those two entries share a
        // colour.
        long playStoreColor = ColorKt.Color(4278212746L);
        long spotifyColor = ColorKt.Color(4278282256L);
        long primeVideoColor = ColorKt.Color(4278212746L);
        // Differs from spotifyColor only in the lowest digit, so the two colours are distinct but
        // nearly identical.
        long disneyColor = ColorKt.Color(4278282257L);
        long tedColor = ColorKt.Color(4280821800L);
        // Some entries have no package and activity class. Youtube Kids and Youtube Music reuse the
        // Youtube drawable and red colour.
        apps = CollectionsKt.listOf(new App[]{new App(R.drawable.netflix, "Netflix", "https://www.netflix.com/title.*", redColor, "com.netflix.ninja", "com.netflix.ninja.MainActivity"), new App(R.drawable.youtube, "Youtube", "https://www.youtube.com", redColor, "com.google.android.youtube.tv", "com.google.android.apps.youtube.tv.activity.ShellActivity"), new App(R.drawable.disny, "Disney+", "https://www.preview.disneyplus.com", disneyColor, null, null), new App(R.drawable.spotify, "Spotify", "https://open.spotify.com/playlist", spotifyColor, "com.spotify.tv.android", "com.spotify.tv.android.SpotifyTVActivity"), new App(R.drawable.play, "Play Store", "https://play.google.com/store", playStoreColor, "com.android.vending", "com.google.android.finsky.tvmainactivity.TvMainActivity"), new App(R.drawable.youtube, "Youtube Kids", "https://www.youtubekids.com/app", redColor, null, null), new App(R.drawable.youtube, "Youtube Music", "https://music.youtube.com/", redColor, null, null), new App(R.drawable.prime_video, "Prime video", "https://www.primevideo.com", primeVideoColor, null, null), new App(R.drawable.ted, "TED", "https://www.ted.com/", tedColor, null, null)});
    }
}
