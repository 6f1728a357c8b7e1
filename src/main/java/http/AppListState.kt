package http

import androidx.compose.runtime.mutableStateListOf
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.ChannelListModel

/** The apps of a Fire TV, as its app list answer gives them. */
class AppListState {
    val channels = mutableStateListOf<ChannelListModel>()
}
