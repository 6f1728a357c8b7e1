// Stand-in for ConnectSDK (not served by any registry): a failed command's error.
package com.connectsdk.service.command

class ServiceCommandError(message: String?) : Exception(message)
