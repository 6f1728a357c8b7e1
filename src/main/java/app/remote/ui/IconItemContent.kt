/*
 * Returns a content lambda that draws one drawable inside the padding it receives, with an empty
 * content description. R.drawable.how_to_connect_ir gets its own top offset and width-based
 * scaling, while every other resource id uses one shared layout.
 */
package app.remote.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

fun IconItemContent(iconRes: Int): @Composable (PaddingValues) -> Unit = { paddingValues ->
    if (iconRes != R.drawable.how_to_connect_ir) {
        val modifier = Modifier.padding(paddingValues).fillMaxSize()

        // ContentScale.Fit scales the whole image to fit inside the padded area and keeps its
        // aspect ratio, so blank bands can remain at the sides.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.Fit
        )

    } else {
        // The IR guide image is pushed down a little and spans the width
        val modifier = Modifier
            .padding(paddingValues)
            .padding(top = 15.dp)
            .fillMaxWidth()
        // FillWidth matches the image to the width, and its height follows the same scale factor
        // rather than the available height.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.FillWidth
        )
    }
}
