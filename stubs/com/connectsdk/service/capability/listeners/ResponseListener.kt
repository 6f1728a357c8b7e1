// Stand-in for ConnectSDK (not served by any registry): the answer to one command.
package com.connectsdk.service.capability.listeners

import com.connectsdk.service.command.ServiceCommandError

interface ResponseListener<T> {
    fun onSuccess(obj: T)
    fun onError(error: ServiceCommandError?)
}
