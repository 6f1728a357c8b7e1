package com.aldenex.tv.remote.smart.tv.remotecontrol.models

/** A TV the app found or saved: its address (or IR code file), name, paired flag and kind ("ROKU", "IR", ...). */
data class AndroidTV(
    val host: String,
    val name: String,
    val paired: Boolean = false,
    val type: String = "ANDROID",
)
