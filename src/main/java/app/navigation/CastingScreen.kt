/*
 * Builds the casting screen: a top bar with a back arrow, a connect button that hands the context,
 * the shared ad-loading flag and a settings launcher to ConnectTapAction, and a row of media tiles
 * drawn by CastRowContent. Two launchers are registered: one starts an activity and ignores its
 * result, the other asks for several permissions. CastRowContent gets both the permission launcher
 * and permissionHolder. The launcher's answer reads the holder back to decide whether
 * openMediaGallery runs. While adLoading is true, a loading line shows above the cast icon.
 */
package app.navigation

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.media.MediaCategory
import app.media.hasPermission
import app.remote.ui.CastRowContent
import app.remote.ui.ConnectTapAction
import app.remote.ui.openMediaGallery
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlin.jvm.internal.Ref

/**
 * The "casting_Screen" destination: connect the phone's screen to a TV through the system Cast
 * settings, or cast a photo, video or audio file.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun CastingScreen(navController: NavHostController) {
    val context = LocalContext.current
    // The interstitial's loading flag, shared by the connect button and the media tiles.
    val adLoading = remember { mutableStateOf(false) }
    // The kind of the tile tapped last, read again when the permission answer comes.
    val permissionHolder = remember { Ref.ObjectRef<MediaCategory?>() }
    // The result callback is empty, so whatever the started activity returns is dropped; the
    // launcher only gives ConnectTapAction something to start an activity with.
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    // The grant map passed to this callback is not read; the decision rests on a fresh permission
    // check through the context.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // As in PermissionRequestTask, the kind's first permission decides.
        val category = permissionHolder.element
        // A null holder or an ungranted first permission ends the callback silently, so a grant of
        // only later permissions does not open the gallery; an empty permissions list would make
        // first() throw.
        if (category != null && context.hasPermission(category.permissions.first())) {
            // The holder is passed on, so the gallery can read the same kind that was just
            // checked.
            openMediaGallery(context, adLoading, permissionHolder, navController)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Casting") },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                },
            )
        },
    ) { padding ->
        val spacing = 16.dp
        // The scaffold's padding is applied first, keeping content clear of the top bar, and the
        // 16 dp spacing is added inside it.
        Column(
            Modifier.fillMaxSize().padding(padding).padding(spacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reading adLoading.value here makes the column recompose each time the flag flips.
            if (adLoading.value) Text(stringResource(R.string.ad_is_loading))
            Image(painterResource(R.drawable.ic_cast), "", Modifier.size(80.dp))
            Spacer(Modifier.size(spacing))
            Text(stringResource(R.string.screen_cast), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.connect_your_smart_tv_to_cast), textAlign = TextAlign.Center)
            // Keyed on context and settingsLauncher, so one ConnectTapAction instance is reused
            // across recompositions while those two stay the same.
            Button(
                onClick = remember(context, settingsLauncher) { ConnectTapAction(context, 0, adLoading, settingsLauncher) },
                modifier = Modifier.padding(spacing).fillMaxWidth(),
            ) {
                Text(stringResource(R.string.tap_to_connect))
            }
            // At most three tiles share a row, and SpaceBetween pins the first and last to the
            // edges; a fourth tile would wrap to a new row.
            FlowRow(
                Modifier.fillMaxWidth().padding(horizontal = spacing),
                horizontalArrangement = Arrangement.SpaceBetween,
                maxItemsInEachRow = 3,
            ) {
                CastRowContent(permissionHolder, context, adLoading, navController, permissionLauncher)
            }
        }
    }
}
