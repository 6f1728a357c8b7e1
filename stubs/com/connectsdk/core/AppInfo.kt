// Stand-in for ConnectSDK (not served by any registry): an app installed on the TV.
package com.connectsdk.core

data class AppInfo(val id: String, val name: String) {
    override fun toString() = name
}
