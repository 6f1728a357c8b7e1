// Placeholders until the Roku issue joins the remote's buttons of app/remote/ui/RemoteScreens.kt
// (IconButton, TextButton, ChannelSelector, ClickableIcon): same signatures, plain bodies.
package app.remote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun IconButton(modifier: Modifier, vector: ImageVector, tint: Color = Color.Black, click: () -> Unit) =
    Icon(vector, "", modifier.padding(4.dp).background(tint, RoundedCornerShape(12.dp)).clickable { click() }.padding(14.dp), tint = Color.White)

@Composable
fun TextButton(modifier: Modifier, text: String, bg: Color = Color.Black, tc: TextUnit = 14.sp, click: () -> Unit) =
    Text(text, modifier.padding(4.dp).background(bg, RoundedCornerShape(12.dp)).clickable { click() }.padding(14.dp), color = Color.White, fontSize = tc)

@Composable
fun ChannelSelector(icons: Pair<ImageVector, ImageVector>, label: String, isEnabled: Boolean, click1: () -> Unit, click2: () -> Unit) =
    Column(Modifier.padding(4.dp).background(Color.Black, RoundedCornerShape(12.dp)).padding(14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icons.first, "", Modifier.clickable { click1() }, tint = Color.White)
        Text(label, Modifier.padding(vertical = 24.dp), color = Color.White, fontSize = 12.sp, maxLines = 1)
        Icon(icons.second, "", Modifier.clickable { click2() }, tint = Color.White)
    }

@Composable
fun ClickableIcon(modifier: Modifier, vector: ImageVector, onClick: (() -> Unit)? = null) =
    Icon(vector, "", modifier.padding(8.dp).clickable { onClick?.invoke() }, tint = Color.White)
