/*
 * Draws one square tile of the app grid for an untyped item. An App supplies the background
 * colour, icon and name. Any other item gets a dark grey tile with text only: a ChannelListModel's
 * activity name or else the item's toString. A tap passes the raw item, not the cast App, to the
 * navigator.
 */
package app.remote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.remote.AppNavigator
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.App
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.ChannelListModel

/** One tile of the smart remote's app grid; a tap opens the app on the TV while [enabled]. */
@Composable
fun AppListItemContent(item: Any?, enabled: Boolean, navigator: AppNavigator) {
    // Safe cast: anything that is not an App, including null, gives null instead of throwing.
    val app = item as? App
    // Modifier order matters: the outer 4 dp padding sits outside the background, so tiles keep a
    // gap, while the inner 8 dp padding comes after clickable, so the whole rounded tile takes
    // taps.
    Column(
        Modifier.padding(4.dp).aspectRatio(1f)
            .background(app?.let { Color(it.color.toULong()) } ?: Color.DarkGray, RoundedCornerShape(12.dp))
            .clickable(enabled) { navigator.openApp(item) }
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only App items get a 40 dp white icon; other items show just their label.
        if (app != null) Icon(painterResource(app.iconRes), null, Modifier.size(40.dp), tint = Color.White)
        // Label order: the App's name, then the channel's activity name, then toString; maxLines =
        // 2 cuts longer labels.
        Text(app?.name ?: (item as? ChannelListModel)?.channelActivityName ?: item.toString(), color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center, maxLines = 2)
    }
}
