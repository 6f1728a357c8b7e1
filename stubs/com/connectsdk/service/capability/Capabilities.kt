// Stand-in for ConnectSDK (not served by any registry): the capabilities the app uses, as the
// services implement them.
package com.connectsdk.service.capability

import com.connectsdk.core.AppInfo
import com.connectsdk.service.capability.listeners.ResponseListener

/**
 * The listeners here take Any?, unlike ConnectSDK, where app-list, mute and play-state listeners
 * are typed to a list of AppInfo, Boolean and PlayStateStatus.
 */
interface Launcher {
    interface AppListListener : ResponseListener<Any?>
    fun getAppList(listener: AppListListener)
    fun launchApp(appId: String, listener: ResponseListener<Any?>?)
}

interface VolumeControl {
    interface MuteListener : ResponseListener<Any?>
    fun volumeUp(listener: ResponseListener<Any?>?)
    fun volumeDown(listener: ResponseListener<Any?>?)
    fun getMute(listener: MuteListener)
    fun setMute(isMute: Boolean, listener: ResponseListener<Any?>?)
}

interface MediaControl {
    enum class PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }
    interface PlayStateListener : ResponseListener<Any?>
    fun play(listener: ResponseListener<Any?>?)
    fun pause(listener: ResponseListener<Any?>?)
    fun rewind(listener: ResponseListener<Any?>?)
    fun fastForward(listener: ResponseListener<Any?>?)
    fun getPlayState(listener: PlayStateListener)
}

interface KeyControl {
    fun up(listener: ResponseListener<Any?>?)
    fun down(listener: ResponseListener<Any?>?)
    fun left(listener: ResponseListener<Any?>?)
    fun right(listener: ResponseListener<Any?>?)
    fun ok(listener: ResponseListener<Any?>?)
    fun back(listener: ResponseListener<Any?>?)
    fun home(listener: ResponseListener<Any?>?)
}

interface TVControl {
    fun channelUp(listener: ResponseListener<Any?>?)
    fun channelDown(listener: ResponseListener<Any?>?)
}

interface PowerControl {
    fun powerOff(listener: ResponseListener<Any?>?)
}

interface TextInputControl {
    fun sendText(input: String)
}
