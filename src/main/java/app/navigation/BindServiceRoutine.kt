/*
 * Runs as a suspend block, usually inside a coroutine launch. It starts binding ConnectionService
 * through RemoteServiceConnection, which fills the shared serviceHolder later, and then restarts
 * device discovery on MainViewModel.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import app.devices.RemoteViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.discovery2.MainViewModel

// Binds the connection service, then resets the device list and scans again.
class BindServiceRoutine(
    val context: Context,
    val mainViewModel: MainViewModel,
    val serviceHolder: Ref.ObjectRef<ConnectionService?>,
    val viewModel: RemoteViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        context.bindService(
            Intent(context, ConnectionService::class.java),
            RemoteServiceConnection(serviceHolder, viewModel),
            Context.BIND_AUTO_CREATE
        )
        // bindService only starts the binding and returns, so this reset and the new scan run
        // before onServiceConnected has stored anything in serviceHolder.
        mainViewModel.selectedIndex.intValue = 0
        mainViewModel.devices.clear()
        mainViewModel.scanner.scan(context)
    }
}
