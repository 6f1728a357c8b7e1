package app.discovery2

import com.connectsdk.discovery.DiscoveryManager
import java.net.NetworkInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Stops ConnectSDK's discovery and lets its manager go. */
suspend fun stopDiscoveryManager() = coroutineScope {
    (StopDiscoveryAction(2, null) as suspend CoroutineScope.() -> Any?)(this)
}

/** With a network up again, starts ConnectSDK's discovery anew; gives the count of networks up. */
suspend fun networkCheck(viewModel: MainViewModel): Int = coroutineScope {
    val up = NetworkInterface.getNetworkInterfaces().toList().count { it.isUp && !it.isLoopback }
    if (up > 0) (StartDiscoveryAction(viewModel, null) as suspend CoroutineScope.() -> Any?)(this)
    up
}
