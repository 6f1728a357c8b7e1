/*
 * Two home-screen popups whose visibility is controlled by the caller. HowToUseContent draws a
 * white rounded card with one row per guide, and each row hands the popup's close callback to the
 * action it runs. ExitDialog reports the user's choice through one callback: the confirm button
 * sends true, and both the cancel button and dismissing outside the dialog send false. When an
 * exit ad is already held, it is shown inside the dialog body.
 */
package app.remote.ui

import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import app.ads.ExitNativeAdHolder
import app.ads.SmallNativeExitBindingInflater
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/** The how-to-use popup: one entry per guide, each closing the popup and opening its guide. */
@Composable
fun HowToUseContent(close: () -> Unit, navController: NavHostController) {
    Column(Modifier.fillMaxWidth(0.9f).background(Color.White, RoundedCornerShape(12.dp)).padding(12.dp)) {
        Text(stringResource(R.string.how_to_use), style = MaterialTheme.typography.titleLarge)
        // On tap, each row builds a new LanguageAction and runs it at once. The three rows differ
        // only in the number passed, 1, 2 or 3.
        ListTitle(Modifier, stringResource(R.string.how_to_connect_tv)) { LanguageAction(1, close, navController).invoke() }
        ListTitle(Modifier, stringResource(R.string.how_to_connect_ir)) { LanguageAction(2, close, navController).invoke() }
        ListTitle(Modifier, stringResource(R.string.how_to_cast)) { LanguageAction(3, close, navController).invoke() }
    }
}

/**
 * Asks whether to leave the app, showing the preloaded exit native ad when one is held;
 * [onResult] gets true for leaving.
 */
@Composable
fun ExitDialog(buttonText: String, onResult: (Boolean) -> Unit) {
    // The holder is read once per composition. When it holds null, the text slot stays empty and
    // the dialog shows only its title and buttons.
    val nativeAd = ExitNativeAdHolder.nativeAd
    AlertDialog(
        onDismissRequest = { onResult(false) },
        confirmButton = { TextButton(onClick = { onResult(true) }) { Text(buttonText) } },
        dismissButton = { TextButton(onClick = { onResult(false) }) { Text(stringResource(R.string.cancel)) } },
        title = { Text(stringResource(R.string.exit_question)) },
        text = {
            if (nativeAd != null) {
                // The factory runs only when the view is first created, and no update block is
                // given. A different ad placed in the holder later is not bound until the view is
                // recreated. The loading view is hidden because the ad is already loaded.
                AndroidView(factory = { context ->
                    val binding = SmallNativeExitBindingInflater.smallNativeExitInflater(LayoutInflater.from(context), null, false)
                    binding.myTemplate.setNativeAd(nativeAd)
                    binding.myTemplate.visibility = View.VISIBLE
                    binding.loading.visibility = View.GONE
                    binding.root
                })
            }
        },
    )
}
