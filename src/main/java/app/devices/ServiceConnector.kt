/*
 * Passes host and name to the connection service's request manager, reached through the view
 * model's service getter, which must already be set.
 */
package app.devices

import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService

class ServiceConnector(val viewModel: RemoteViewModel, val host: String, val name: String) {
    suspend fun connect() {
        val service = viewModel.onGetServiceCallback.invoke() as ConnectionService
        service.connectionManager.requestManager.k(host, name)
    }
}
