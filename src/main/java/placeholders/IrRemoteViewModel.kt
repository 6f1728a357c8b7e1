// Placeholder until the issue that owns this view model lands (see the issues).
package tvremote

class IrRemoteViewModel : placeholders.PlaceholderViewModel() {

}

/** Placeholder of the saved-TV insert that the save-TV dialog result (BannerAdFactory) launches. */
class SaveTvSuspendLambda(viewModel: IrRemoteViewModel, tvName: String) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {}
}
