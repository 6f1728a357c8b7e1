package com.aldenex.tv.remote.smart.tv.remotecontrol.models

/**
 * A TV the app found or saved: its address ([ip]; for an IR remote the code-set name), its name,
 * and its kind ([type]: "ROKU", "IR", or the TV type name of a network TV). Lists show its name.
 */
data class AndroidTV(
    val ip: String,
    val name: String,
    val isConnected: Boolean = false,
    val type: String = "ANDROID"
) {
    override fun toString() = name
}
