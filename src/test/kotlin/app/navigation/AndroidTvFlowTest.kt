package app.navigation

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.lifecycle.ViewModelProvider
import app.devices.ConnectionStatus
import app.devices.RemoteViewModel
import app.remote.connection.ServiceBinder
import app.remote4.AndroidTvStandIn
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.jvm.internal.Ref

/**
 * Android TV (remote protocol v2) against a stand-in TV on 127.0.0.1: the search finds it through
 * the app's mDNS discovery, a wrong code brings up the retry dialog, the right one pairs, and keys
 * and an app launch reach the TV as encoded messages.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidTvFlowTest : TvFlow() {
    private lateinit var tv: AndroidTvStandIn

    private fun tv(port: Int) {
        tv = AndroidTvStandIn(port).also { standIns.add(it) }
    }

    @Test
    fun searchPairPressKeysAndLaunchAnApp() {
        // protocol v2 has fixed ports
        tv(6466)
        search("_androidtvremote2._tcp", "Living room TV")

        tap("Living room TV")
        waitFor("the pairing code") { tv.code != null && shows("Submit") }
        val code = tv.code!!
        // a code whose check digits don't match the rest
        enterCode("%02X".format(code.take(2).toInt(16) xor 1) + code.drop(2))
        waitFor("the retry dialog") { shows("Pairing failed") }
        tap("OK")

        tv.code = null
        tap("Living room TV")
        waitFor("a new pairing code") { tv.code != null && shows("Submit") }
        enterCode(tv.code!!)
        remote()

        activity.premiumState.value = true
        screen.advance(500)
        // the right-hand column, top down: mute, VOL +, VOL -, Home
        val right = clickables().filter { it.boundsInRoot.left > activity.window.decorView.width * 0.7f }.sortedBy { it.boundsInRoot.top }
        click(right[1])
        // each press goes out on a thread of its own: the next waits for it
        waitFor("VOL +") { tv.keys.size >= 2 }
        click(right.last())
        tap("Apps")
        tap("Youtube")
        waitFor("the keys and the app link") { tv.keys.size >= 4 && tv.links.isNotEmpty() }
        assertEquals(listOf(24 to 1, 24 to 2, 3 to 1, 3 to 2), tv.keys)
        assertEquals(listOf("https://www.youtube.com"), tv.links)
        assertEquals(listOf("Living room TV/ANDROID"), saved())
    }

    @Test
    fun remoteLibraryTvPairsSendsKeysAndReconnectsTheLastOne() {
        // the library takes the port that the TV announces: one of its own keeps this test's TV
        // apart from the other test's
        tv(7466)
        search("_androidtvremote._tcp", "Bedroom TV", 7466)
        tap("Bedroom TV")
        waitFor("the pairing code") { tv.code != null && shows("Submit") }
        enterCode(tv.code!!)
        remote()

        click(clickables().filter { it.boundsInRoot.left > activity.window.decorView.width * 0.7f }.maxBy { it.boundsInRoot.top })
        // key 0 is the service's keep-alive
        waitFor("Home") { tv.keys.count { it.first != 0 } >= 2 }
        assertEquals(listOf(3 to 1, 3 to 2), tv.keys.filter { it.first != 0 })
        waitFor("the TV among the saved remotes") { "Bedroom TV/ANDROIDOLD" in saved() }

        // a new start binds a new connection service: it reopens the last TV, with no new pairing
        tv.code = null
        val restarted = Robolectric.setupService(ConnectionService::class.java)
        val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[RemoteViewModel::class.java]
        RemoteServiceConnection(Ref.ObjectRef(), viewModel).onServiceConnected(null, ServiceBinder(restarted))
        waitFor("the reconnection") { restarted.connectionManager.deviceWrapper.device?.isConnected == true }
        assertNull(tv.code)
        restarted.connectionManager.handlerThread.quitSafely()
    }

    @Test
    fun anEmptySearchOffersRetryLaterAndATvThatLeavesIsDropped() {
        openSearch()
        // the search has five seconds to find a TV before the list counts as empty
        assertFalse(shows("No TV found"))
        screen.advance(5000)
        tap("Cancel")
        assertFalse(shows("No TV found"))

        announce("_androidtvremote._tcp", "Bedroom TV", 7466)
        assertTrue(shows("Bedroom TV"))
        val nsd = shadowOf(activity.getSystemService(Context.NSD_SERVICE) as NsdManager)
        val gone = NsdServiceInfo().apply { serviceName = "Bedroom TV"; serviceType = "_androidtvremote._tcp" }
        nsd.getDiscoveryListeners("_androidtvremote._tcp")!!.forEach { it.onServiceLost(gone) }
        screen.advance(600)
        val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[RemoteViewModel::class.java]
        assertEquals(0, viewModel.devices.size)
        assertEquals(ConnectionStatus.NO_DEVICES, viewModel.state.value)
    }
}
