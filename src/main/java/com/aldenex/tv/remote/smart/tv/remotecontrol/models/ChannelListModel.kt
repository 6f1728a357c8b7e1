/*
 * Immutable value record of a channel's names, package, activity, install flag and res string.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol.models

data class ChannelListModel(
    val appLabelName: String,
    val channelActivityName: String,
    val channelName: String,
    val channelPackageName: String,
    val isAppInstalled: Boolean,
    val res: String,
)
