package com.aldenex.tv.remote.smart.tv.remotecontrol.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.remote.connection.ServiceBinder
import app.remote.connection.SettingsStore
import app.remote.connection.KeepAliveLoop
import app.ui2.DeviceConnector
import com.aldenex.tv.remote.smart.tv.remotecontrol.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Bound service that holds the Android TV remote library's connection while the app runs: it keeps
 * the connected TV awake, or reconnects the saved one, every few seconds.
 */
class ConnectionService : Service() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val connectionManager = DeviceConnector()
    val settingsStore: SettingsStore? get() = (application as MyApplication).settingsStore.value

    override fun onCreate() {
        super.onCreate()
        scope.launch { KeepAliveLoop(this@ConnectionService).run() }
    }

    override fun onBind(intent: Intent?): IBinder = ServiceBinder(this)

    override fun onDestroy() {
        scope.cancel()
        // The connector's thread (started by its first connect) ends with the service.
        connectionManager.handlerThread.quitSafely()
        super.onDestroy()
    }
}
