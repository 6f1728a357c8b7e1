package app.media

/**
 * The kinds of media the gallery lists (the routes name them Images, Videos and Audio). Each
 * holds the permissions that reading it needs.
 */
enum class MediaCategory(private val permissionInfo: Lazy<Array<String>>) {
    Images(imageLazy), Videos(videoLazy), Audio(audioLazy);

    val permissions: Array<String> get() = permissionInfo.value
}
