/*
 * Fills the banner slot with centred white placeholder text, laid out by the modifier that the
 * caller passes in.
 */
package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/** What the banner area shows until an ad has loaded. */
@Composable
fun BannerPlaceholder(modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // AdRulesTest finds this banner placeholder by the same string resource id.
        Text(stringResource(R.string.banner_placeholder), color = Color.White)
    }
}
