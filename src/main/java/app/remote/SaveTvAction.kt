package app.remote

import repository.RemoteRepository
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV

/** Saves [tv] through [repository]; [kind] is not read. */
class SaveTvAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val repository: RemoteRepository,
    private val tv: AndroidTV,
) : suspend () -> Unit {
    override suspend fun invoke() { repository.insert(tv) }
}
