package app.remote.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ads.AdManager
import app.media.MediaCategory
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlin.jvm.internal.Ref

/** The screen-cast page's connect button: the interstitial, then the system Cast settings. */
class ConnectTapAction(
    private val context: Context,
    private val kind: Int,
    private val adLoading: MutableState<Boolean>,
    private val launcher: ActivityResultLauncher<Intent>,
) : () -> Unit {
    override fun invoke() {
        // Cast settings open only where the phone has them.
        AdManager.showInterstitialAd(context, adLoading, CastSettingsAction(context, launcher, kind))
    }
}

object MediaOptions {
    /** A square tile with the kind's picture over its name. */
    @Composable
    fun optionTile(drawable: Int, string: Int, modifier: Modifier) {
        Column(
            modifier
                .aspectRatio(1f)
                .background(AppColors.TabBackground, RoundedCornerShape(12.dp))
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(drawable), "", Modifier.weight(1f))
            Text(stringResource(string))
        }
    }
}

/**
 * The cast-media chooser: a title over the photo, video and audio tiles. A tile checks the media
 * permission of its kind and then opens its gallery (PermissionRequestTask).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.CastRowContent(
    permissionHolder: Ref.ObjectRef<MediaCategory?>,
    context: Context,
    adLoading: MutableState<Boolean>,
    navController: NavHostController,
    launcher: ActivityResultLauncher<Array<String>>,
) {
    Text(
        stringResource(R.string.cast_media),
        Modifier.fillMaxWidth().padding(bottom = 16.dp),
        style = MaterialTheme.typography.headlineSmall,
    )
    // With the title they fill the first row, so the three tiles share the next one.
    Spacer(Modifier)
    Spacer(Modifier)
    val spacing = 4.dp
    MediaOptions.optionTile(
        R.drawable.ic_gallery, R.string.photo,
        Modifier.weight(1f)
            .clickable(onClick = PermissionRequestTask(permissionHolder, context, adLoading, navController, launcher, 1))
            .padding(end = spacing),
    )
    MediaOptions.optionTile(
        R.drawable.ic_video, R.string.video,
        Modifier.weight(1f)
            .clickable(onClick = PermissionRequestTask(permissionHolder, context, adLoading, navController, launcher, 2))
            .padding(horizontal = spacing / 2),
    )
    MediaOptions.optionTile(
        R.drawable.ic_audio, R.string.audio,
        Modifier.weight(1f)
            .clickable(onClick = PermissionRequestTask(permissionHolder, context, adLoading, navController, launcher, 0))
            .padding(start = spacing),
    )
}
