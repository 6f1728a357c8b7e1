package app.remote

import repository.RemoteRepository
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV

/**
 * Saves [tv] through [repository]. The callers pass 1 as [kind], this role's number in the class
 * the obfuscator merged it into; there is one role, so it is not read.
 */
class SaveTvAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val repository: RemoteRepository,
    private val tv: AndroidTV,
) : suspend () -> Unit {
    override suspend fun invoke() { repository.insert(tv) }
}
