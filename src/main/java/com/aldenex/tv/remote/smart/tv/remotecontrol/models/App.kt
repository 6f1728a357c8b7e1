package com.aldenex.tv.remote.smart.tv.remotecontrol.models

/**
 * A quick-launch app tile: icon, name, the link that opens it on the TV, its colour (a packed
 * Compose colour), and the package and activity that open it directly where known.
 */
class App(val iconRes: Int, val name: String, val url: String, val color: Long, val pkg: String?, val activity: String?)
