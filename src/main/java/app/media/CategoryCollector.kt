/*
 * Empties viewModel.contents, then collects the flow that matches the current category with a
 * MediaCollector tagged 0, 1 or 2. It returns the same contents list the collectors were given.
 */
package app.media

class CategoryCollector(private val viewModel: MediaViewModel) {
    suspend operator fun invoke(): MutableList<*> {
        viewModel.contents.clear()
        when (viewModel.category) {
            MediaCategory.Images ->
                viewModel.imagesFlow.value.collect(MediaCollector(viewModel, 0))
            MediaCategory.Videos ->
                viewModel.videosFlow.value.collect(MediaCollector(viewModel, 1))
            MediaCategory.Audio ->
                viewModel.audioFlow.value.collect(MediaCollector(viewModel, 2))
        }
        return viewModel.contents
    }
}
