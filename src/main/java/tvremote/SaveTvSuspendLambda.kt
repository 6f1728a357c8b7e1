/*
 * Saves an IR TV to the repository when called as a suspend function. Its model name is tvName
 * after the first underscore, without ".txt", so "tv_abc.txt" gives "abc".
 */
package tvremote

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV

import kotlinx.coroutines.CoroutineScope

class SaveTvSuspendLambda(
    private val viewModel : IrRemoteViewModel,
    private val tvName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tv = AndroidTV(
            tvName,
            tvName.substringAfter("_").replace(".txt", ""),
            false,
            "IR"
        )
        viewModel.repository.insert(tv)
    }

}
