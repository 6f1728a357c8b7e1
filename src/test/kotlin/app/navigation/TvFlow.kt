package app.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.remote.connection.ServiceBinder
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.Screen
import com.aldenex.tv.remote.smart.tv.remotecontrol.windowNodes
import com.aldenex.tv.remote.smart.tv.remotecontrol.services.ConnectionService
import com.connectsdk.discovery.DiscoveryManager
import java.net.InetAddress
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.RemoteRepository

/** The app with its navigation and connection service, for the network TV flows; TVs are stand-ins on this machine. */
abstract class TvFlow {
    protected val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    protected val screen = Screen(activity)
    protected lateinit var nav: NavHostController

    /** The TV stand-ins, closed once the app has let go of them. */
    protected val standIns = ArrayList<java.io.Closeable>()

    // Robolectric runs no bound service of its own: the test makes the app's one
    protected val service = Robolectric.setupService(ConnectionService::class.java)

    init {
        shadowOf(activity.application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(activity, ConnectionService::class.java), ComponentName(activity, ConnectionService::class.java), ServiceBinder(service)
        )
    }

    @After
    fun stopApp() {
        DiscoveryManager.destroy()
        // the last TV is kept in the app's settings, and the next test starts without one
        val cleared = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { service.settingsStore!!.settings.edit { it.clear() } }
        waitFor("the settings") { cleared.isCompleted }
        // the service ends its connector's thread
        service.onDestroy()
        // a connect still queued there reaches this test's TVs, not the next test's
        service.connectionManager.handlerThread.join(5000)
        standIns.forEach { it.close() }
        screen.close()
    }

    // Screen sees the activity's window only; dialogs sit in windows of their own.
    protected fun nodes() = windowNodes()

    protected fun SemanticsNode.label() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    protected fun shows(text: String) = nodes().any { it.label() == text }

    protected fun click(node: SemanticsNode) {
        var n = node
        while (n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent!!
        n.config[SemanticsActions.OnClick].action!!()
        screen.advance(600)
    }

    protected fun tap(text: String) = click(nodes().first { it.label() == text })

    protected fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            Thread.sleep(50)
            screen.advance(50)
        }
        throw AssertionError("timed out waiting for $what: ${nodes().map { it.label() }.filter { it.isNotBlank() }}")
    }

    protected fun enterCode(code: String) {
        nodes().first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        // the code is checked after half a second (of real time: the delay runs on the default executor)
        waitFor("the code check") { nodes().none { it.config.getOrNull(SemanticsProperties.Disabled) != null } }
        tap("Submit")
    }

    /** The TV announces itself: the app's discovery listener hears of it and resolves it to 127.0.0.1. */
    protected fun announce(type: String, name: String, port: Int) {
        val nsd = shadowOf(activity.getSystemService(Context.NSD_SERVICE) as NsdManager)
        val found = NsdServiceInfo().apply { serviceName = name; serviceType = type }
        nsd.getDiscoveryListeners(type)!!.forEach { it.onServiceFound(found) }
        val resolved = NsdServiceInfo().apply { serviceName = name; serviceType = type; host = InetAddress.getByName("127.0.0.1"); this.port = port }
        nsd.getResolveListeners(found)!!.forEach { it.onServiceResolved(resolved) }
        screen.advance(600)
    }

    protected fun saved() = RemoteRepository(activity).database.readableDatabase.rawQuery("SELECT name, type FROM tvs", null)
        .use { generateSequence { if (it.moveToNext()) it.getString(0) + "/" + it.getString(1) else null }.toList() }

    protected fun clickables(): List<SemanticsNode> =
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }

    /** Waits for the smart remote, and for the screen before it to fade out. */
    protected fun remote() {
        waitFor("the smart remote") { nav.currentDestination?.route == "smart_remote" && shows("Remote") }
        screen.advance(1000)
    }

    /** Starts the app's navigation and opens the device list. */
    protected fun openSearch() {
        activity.setContent { nav = rememberNavController().also { NavHostScreen.Content(it) } }
        screen.advance(500)
        nav.navigate("searching")
        screen.advance(1000)
    }

    /** Opens the device list and lets the TV announce itself under the [type] of its protocol, at [port]. */
    protected fun search(type: String?, name: String, port: Int = 6466) {
        openSearch()
        if (type != null) announce(type, name, port) else waitFor("the TV") { shows(name) }
        assertTrue(shows(name))
    }

}
