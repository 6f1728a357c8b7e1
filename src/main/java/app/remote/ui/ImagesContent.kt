package app.remote.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media

class ImagesContent(
    private val mediaList: List<Media>?,
    private val isAudio: Boolean,
    private val isVideo: Boolean,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // isLoading is passed as false, so the image grid always shows and never the
        // loading placeholder.
        GalleryScreens.showImages(
            Modifier
                .padding(innerPadding)
                .padding(top = 10.dp),
            mediaList,
            false,
            isAudio,
            isVideo,
        )
    }
}
