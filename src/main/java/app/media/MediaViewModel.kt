package app.media

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The media of one [category], read from MediaStore for the gallery screens. */
class MediaViewModel(application: Application) : AndroidViewModel(application) {
    /** The items of the last load; CategoryCollector clears and refills it. */
    val contents: MutableList<Media> = mutableListOf()

    /** Set by the mediaContent route before it loads; the folder route reads it again. */
    var category: MediaCategory = MediaCategory.Images

    val imagesFlow: Lazy<Flow<Media>> = lazy { MediaStoreQuery(this, 0)() }
    val videosFlow: Lazy<Flow<Media>> = lazy { MediaStoreQuery(this, 1)() }
    val audioFlow: Lazy<Flow<Media>> = lazy { MediaStoreQuery(this, 2)() }

    /** Queries MediaStore for [category]; the result is a copy, so a later load leaves it as it is. */
    suspend fun loadMedia(): List<Media> = CategoryCollector(this)().filterIsInstance<Media>()
}

/** Adds each item that a media flow emits to the view model's list; [kind] is the flow's kind. */
class MediaCollector(private val viewModel: MediaViewModel, private val kind: Int) : FlowCollector<Media> {
    override suspend fun emit(value: Media) {
        viewModel.contents.add(value)
    }
}
