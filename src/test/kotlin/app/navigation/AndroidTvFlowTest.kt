package app.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.devices.RemoteViewModel
import app.remote.connection.ServiceBinder
import app.remote4.AndroidTvStandIn
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.Screen
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import repository.RemoteRepository

/**
 * Android TV (remote protocol v2) against a stand-in TV on 127.0.0.1: the search finds it through
 * the app's mDNS discovery, a wrong code brings up the retry dialog, the right one pairs, and keys
 * and an app launch reach the TV as encoded messages.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidTvFlowTest {
    private val tv = AndroidTvStandIn()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val screen = Screen(activity)

    // Robolectric runs no bound service of its own: the test makes the app's one
    private val service = Robolectric.setupService(ConnectionService::class.java)

    init {
        shadowOf(activity.application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(activity, ConnectionService::class.java), ComponentName(activity, ConnectionService::class.java), ServiceBinder(service)
        )
    }

    @After
    fun stop() {
        // the last TV is kept in the app's settings, and the next test starts without one
        val cleared = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { service.settingsStore!!.settings.edit { it.clear() } }
        waitFor("the settings") { cleared.isCompleted }
        service.onDestroy()
        service.connectionManager.deviceWrapper.device?.disconnect()
        service.connectionManager.handlerThread.quitSafely()
        tv.close()
        screen.close()
    }

    // Dialogs sit in windows of their own
    private fun nodes(): List<SemanticsNode> {
        val wm = WindowManagerGlobal.getInstance()
        fun roots(v: View): List<RootForTest> = (if (v is RootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return wm.viewRootNames.flatMap { roots(wm.getRootView(it)) }.flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.label() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    private fun shows(text: String) = nodes().any { it.label() == text }

    private fun click(node: SemanticsNode) {
        var n = node
        while (n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent!!
        n.config[SemanticsActions.OnClick].action!!()
        screen.advance(600)
    }

    private fun tap(text: String) = click(nodes().first { it.label() == text })

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            Thread.sleep(50)
            screen.advance(50)
        }
        throw AssertionError("timed out waiting for $what: ${nodes().map { it.label() }.filter { it.isNotBlank() }}")
    }

    private fun enterCode(code: String) {
        nodes().first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        // the code is checked after half a second (of real time: the delay runs on the default executor)
        waitFor("the code check") { nodes().none { it.config.getOrNull(SemanticsProperties.Disabled) != null } }
        tap("Submit")
    }

    /** The TV announces itself: the app's discovery listener hears of it and resolves it to 127.0.0.1. */
    private fun announce(type: String, name: String) {
        val nsd = shadowOf(activity.getSystemService(Context.NSD_SERVICE) as NsdManager)
        val found = NsdServiceInfo().apply { serviceName = name; serviceType = type }
        nsd.getDiscoveryListeners(type)!!.forEach { it.onServiceFound(found) }
        val resolved = NsdServiceInfo().apply { serviceName = name; serviceType = type; host = InetAddress.getByName("127.0.0.1"); port = tv.remotePort }
        nsd.getResolveListeners(found)!!.forEach { it.onServiceResolved(resolved) }
        screen.advance(600)
    }

    private fun saved() = RemoteRepository(activity).database.readableDatabase.rawQuery("SELECT name, type FROM tvs", null)
        .use { generateSequence { if (it.moveToNext()) it.getString(0) + "/" + it.getString(1) else null }.toList() }

    private fun clickables(): List<SemanticsNode> =
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }

    private lateinit var nav: NavHostController

    /** Opens the device list and lets the TV announce itself under the [type] of its protocol. */
    private fun search(type: String, name: String) {
        activity.setContent { nav = rememberNavController().also { NavHostScreen.Content(it) } }
        screen.advance(500)
        nav.navigate("searching")
        screen.advance(1000)
        announce(type, name)
        // the list was empty when it opened
        if (shows("Cancel")) tap("Cancel")
        assertTrue(shows(name))
    }

    @Test
    fun searchPairPressKeysAndLaunchAnApp() {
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
        waitFor("the smart remote") { nav.currentDestination?.route == "smart_remote" }

        activity.premiumState.value = true
        // the search screen leaves with the route's fade
        screen.advance(1000)
        // the right-hand column, top down: mute, VOL +, VOL -, Home
        val right = clickables().filter { it.boundsInRoot.left > activity.window.decorView.width * 0.7f }.sortedBy { it.boundsInRoot.top }
        click(right[1])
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
        search("_androidtvremote._tcp", "Bedroom TV")
        tap("Bedroom TV")
        waitFor("the pairing code") { tv.code != null && shows("Submit") }
        enterCode(tv.code!!)
        waitFor("the smart remote") { nav.currentDestination?.route == "smart_remote" }

        click(clickables().filter { it.boundsInRoot.left > activity.window.decorView.width * 0.7f }.maxBy { it.boundsInRoot.top })
        // key 0 is the service's keep-alive
        waitFor("Home") { tv.keys.count { it.first != 0 } >= 2 }
        assertEquals(listOf(3 to 1, 3 to 2), tv.keys.filter { it.first != 0 })
        waitFor("the TV among the saved remotes") { "Bedroom TV/ANDROIDOLD" in saved() }

        // the connection drops; binding the service again reopens the last TV, with no new pairing
        val device = service.connectionManager.deviceWrapper.device!!
        device.disconnect()
        waitFor("the disconnection") { !device.isConnected }
        tv.code = null
        val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[RemoteViewModel::class.java]
        RemoteServiceConnection(Ref.ObjectRef(), viewModel).onServiceConnected(null, ServiceBinder(service))
        waitFor("the reconnection") { service.connectionManager.deviceWrapper.device?.isConnected == true }
        assertNull(tv.code)
    }
}
