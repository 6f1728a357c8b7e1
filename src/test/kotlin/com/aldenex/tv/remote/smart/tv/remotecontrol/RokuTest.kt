/*
 * Runs the app's Roku screens against a local HTTP server standing in for a Roku's ECP. The
 * server's port reaches the app through the roku.ecp.port property, and the server records each
 * request as method and path. Tests connect by address or through a fake SSDP reply, press keys by
 * composition order and swipe the touchpad. They check the exact POST sequence, the saved database
 * row, the premium locks for unpaid users, power toggling from device-info, encoded text keys and
 * a non-Roku address. await polls both the looper and real time because requests arrive on the
 * server's own threads.
 */
package com.aldenex.tv.remote.smart.tv.remotecontrol

import android.graphics.Bitmap
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.holder.RokuViewModel
import repository.RemoteDatabase
import app.navigation.NavHostScreen
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class RokuTest {
    /** The Roku of these tests: an ECP server on this machine that records each request. */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Port 0 picks a free port; the server starts with the test instance, so it is running before
     * startRoku.
     */
    private val roku = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.rawPath
            requests.add("${exchange.requestMethod} $path")
            val body = when {
                // device-info reports powerMode in place of PowerOn, the only occurrence of that
                // word in DEVICE_INFO, so a test can switch the reported power state.
                path == "/query/device-info" -> DEVICE_INFO.replace("PowerOn", powerMode).toByteArray()
                path == "/query/apps" -> APPS.toByteArray()
                path.startsWith("/query/icon/") -> icon
                else -> ByteArray(0)
            }
            // A length of -1 tells HttpServer there is no body, as for the key and launch POSTs.
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Volatile because the server's handler thread reads it while a test changes it.
     */
    @Volatile private var powerMode = "PowerOn"
    private var icon = ByteArray(0)
    private lateinit var activity: MainActivity
    private lateinit var screen: Screen
    private lateinit var nav: NavHostController

    @Before
    fun startRoku() {
        // The free port is known only once the server is bound, so it is published here before the
        // app starts and cleared in stopRoku.
        System.setProperty("roku.ecp.port", roku.address.port.toString())
        // an app icon: a 16:9 purple PNG
        val bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF6C3C97.toInt()) }
        icon = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    @After
    fun stopRoku() {
        // stop(0) returns without waiting for exchanges in progress.
        roku.stop(0)
        System.clearProperty("roku.ecp.port")
    }

    private fun startApp(paid: Boolean) {
        // animations off, as on a test device: the search screen's endless ones never let the looper idle
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // paid by test code alone: the app's own premium flag
        activity.premiumState.value = paid
        // Sets the app's navigation graph as content so the test holds its controller.
        activity.setContent {
            nav = rememberNavController()
            NavHostScreen.Content(nav)
        }
        screen = Screen(activity)
        screen.advance()
    }

    /**
     * ViewModelProvider returns the same activity-scoped instance on each call.
     */
    private fun viewModel() = ViewModelProvider(activity)[RokuViewModel::class.java]

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // The error lists every request and the screen's texts to show how far the flow got.
            if (System.currentTimeMillis() > end) throw AssertionError("$what; requests: $requests; screen: ${screen.texts()}")
            screen.advance(50)
            Thread.sleep(20)
        }
    }

    /**
     * Only POSTs carry keys and launches; the GETs for device-info, apps and icons are left out.
     */
    private fun posts() = requests.filter { it.startsWith("POST") }

    /**
     * Presses a key of the remote page; [index] counts them in the order they are composed, after
     * the three tabs: 0 power, 1 mute, 2 info, 3/4 channel up/down, 5 keyboard, 6 back, 7 rewind,
     * 8 play, 9 forward, 10 up, 11 down, 12 OK, 13 left, 14 right, 15/16 volume up/down,
     * 17 instant replay, 18 home (unpaid, a lock follows the volume keys and shifts the last two).
     */
    private fun pressKey(index: Int) {
        // The 3 skips the tabs, so pressKey(18) taps clickable 21, which is home on the paid
        // layout.
        screen.clickables()[3 + index].config[SemanticsActions.OnClick].action!!()
        screen.advance(300)
    }

    private fun connectByAddress() {
        nav.navigate("searching_roku")
        screen.advance(500)
        screen.save("roku-searching")
        // nothing was found, so the search offers the manual way in
        screen.tap("Connect manually")
        screen.enter("127.0.0.1")
        screen.tap("Connect")
        await("the remote opens once the address answers device-info") { nav.currentDestination?.route == "roku_remote" }
        await("the app list is read") { "GET /query/apps" in requests }
    }

    @Test
    fun enteredAddressConnectsThenKeysTextAndAppLaunchReachTheRoku() {
        startApp(paid = true)
        connectByAddress()
        // Connecting asks for device-info first and the app list second.
        assertEquals(listOf("GET /query/device-info", "GET /query/apps"), requests.take(2))
        screen.save("roku-remote")

        // each key once the one before it has arrived: every press is its own request
        pressKey(18)
        await("home") { "POST /keypress/Home" in requests }
        screen.tap("KeyboardArrowUp")
        await("up") { "POST /keypress/Up" in requests }
        screen.tap("OK")
        await("OK") { "POST /keypress/Enter" in requests }
        pressKey(5)
        screen.enter("abc")
        // Send turns abc into one keypress per letter, Lit_a to Lit_c, as the final list shows.
        screen.tap("Send")
        screen.tap("Apps")
        // Icons are fetched by app id; 12 is Netflix in APPS.
        await("the icons are fetched") { "GET /query/icon/12" in requests }
        // Ten more rounds let the icons decode before the screenshot.
        repeat(10) { screen.advance(100); Thread.sleep(50) }
        screen.save("roku-apps")
        screen.tap("Netflix")
        await("the app is launched") { "POST /launch/12" in requests }
        // The list must match exactly, so any extra or reordered POST fails the test.
        assertEquals(
            listOf("/keypress/Home", "/keypress/Up", "/keypress/Enter", "/keypress/Lit_a", "/keypress/Lit_b", "/keypress/Lit_c", "/launch/12")
                .map { "POST $it" },
            posts(),
        )
    }

    @Test
    fun foundRokuIsListedChosenAndSaved() {
        // the network's SSDP: one Roku answers the search with its LOCATION
        val ssdp = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))
        val searches = CopyOnWriteArrayList<String>()
        // The socket is bound to loopback on a free port, and this thread answers the first
        // datagram only.
        thread(isDaemon = true) {
            val packet = DatagramPacket(ByteArray(2048), 2048)
            ssdp.receive(packet)
            searches.add(String(packet.data, 0, packet.length))
            val reply = "HTTP/1.1 200 OK\r\nCache-Control: max-age=3600\r\nST: roku:ecp\r\n" +
                "LOCATION: http://127.0.0.1:8060/\r\nUSN: uuid:roku:ecp:YN00AA000000\r\n\r\n"
            // The reply goes back to the sender's address. Its LOCATION names port 8060, yet the
            // device-info and app requests are checked on this test's server.
            ssdp.send(DatagramPacket(reply.toByteArray(), reply.length, packet.socketAddress))
        }
        // setProperty returns the earlier value; the finally block restores it, or clears the
        // property when there was none.
        val buildSetting = System.setProperty("roku.ssdp", "127.0.0.1:${ssdp.localPort}")
        try {
            startApp(paid = false)
            nav.navigate("searching_roku")
            await("the Roku is listed under its device-info name") { screen.shows("Living Room") }
            // single fails unless exactly one search was received.
            assertTrue(searches.single().contains("ST: roku:ecp"))
            screen.save("roku-search")
            screen.tap("Living Room")
            await("the chosen Roku's remote opens") { nav.currentDestination?.route == "roku_remote" }
            await("the chosen Roku's apps are read") { "GET /query/apps" in requests }
            // the chosen Roku is saved
            RemoteDatabase(activity).readableDatabase.rawQuery("SELECT ip, name, type FROM tvs", null).use {
                assertTrue(it.moveToFirst())
                assertEquals(listOf("127.0.0.1", "Living Room", "ROKU"), listOf(it.getString(0), it.getString(1), it.getString(2)))
            }
            // keys that premium does not lock work unpaid
            screen.tap("OK")
            await("OK is pressed") { "POST /keypress/Enter" in requests }
        } finally {
            buildSetting?.let { System.setProperty("roku.ssdp", it) } ?: System.clearProperty("roku.ssdp")
            ssdp.close()
        }
    }

    private fun assertOpensPremium(what: String, action: () -> Unit) {
        // the prompt opens at most once a second
        Thread.sleep(1100)
        action()
        screen.advance(300)
        assertEquals(what, "premium", nav.currentDestination?.route)
        // Pops the paywall so the next check starts from the remote again.
        nav.popBackStack()
        screen.advance(300)
    }

    @Test
    fun unpaidVolumeKeyboardTouchpadAndAppsOpenPremiumAndSendNothing() {
        startApp(paid = false)
        connectByAddress()
        // Index 15 is volume up; the lock follows the volume keys, so earlier indices are
        // unchanged when unpaid.
        assertOpensPremium("volume") { pressKey(15) }
        assertOpensPremium("keyboard") { pressKey(5) }
        screen.tap("Touchpad")
        screen.save("roku-touchpad")
        // the touchpad page: power, mute, info, then the swipe area
        assertOpensPremium("touchpad") { pressKey(3) }
        screen.tap("Apps")
        assertOpensPremium("app launch") { screen.tap("Netflix") }
        // No locked action may have reached the Roku.
        assertEquals(emptyList<String>(), posts())
    }

    /** A vertical swipe over the window from [from] to [to], ended by [end] (lifted, or cancelled). */
    private fun swipe(x: Float, from: Float, to: Float, end: Int) {
        val start = SystemClock.uptimeMillis()
        // The swipe goes down at from, moves to the midpoint, moves to to, then ends. Each event
        // comes 20 ms after the last, with the looper advanced in step.
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_MOVE to to, end to to)
            .forEachIndexed { i, (action, y) ->
                activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, x, y, 0))
                screen.advance(20)
            }
    }

    @Test
    fun aCancelledSwipeLeavesTheNextSwipeItsDirection() {
        startApp(paid = true)
        connectByAddress()
        screen.tap("Touchpad")
        // The swipe area is found by its text, and its bounds give the swipe's centre.
        val pad = windowNodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Swipe to navigate" }.boundsInWindow
        // the first swipe is taken over (its touch cancelled) after it has sent its key
        swipe(pad.center.x, pad.center.y, pad.center.y - 150, MotionEvent.ACTION_CANCEL)
        await("up") { "POST /keypress/Up" in requests }
        // The second swipe goes downward and ends normally; it must send Down, not a direction
        // left over from the cancelled swipe.
        swipe(pad.center.x, pad.center.y, pad.center.y + 150, MotionEvent.ACTION_UP)
        await("down") { "POST /keypress/Down" in requests }
        assertEquals(listOf("POST /keypress/Up", "POST /keypress/Down"), posts())
    }

    @Test
    fun powerTurnsOffARokuThatIsOnAndOnOneInStandby() {
        startApp(paid = true)
        connectByAddress()
        // The device-info served first says PowerOn, so power sends PowerOff.
        pressKey(0)
        await("power off") { "POST /keypress/PowerOff" in requests }
        powerMode = "Standby"
        // Setting the address again rereads device-info, which now reports Standby.
        viewModel().setRokuIp("127.0.0.1", null) {}
        await("the device-info read again") { viewModel().getCurrentDevice()?.powerState == "Standby" }
        pressKey(0)
        await("power on") { "POST /keypress/PowerOn" in requests }
        assertEquals(listOf("POST /keypress/PowerOff", "POST /keypress/PowerOn"), posts())
    }

    @Test
    fun textGoesOneEncodedCharacterPerKey() {
        startApp(paid = true)
        // The name given here, Den, replaces the device-info name.
        viewModel().setRokuIp("127.0.0.1", "Den") {}
        await("the address answers") { viewModel().getCurrentDevice()?.name == "Den" }
        viewModel().sendSearchText("a é")
        await("three keys") { posts().size == 3 }
        // Each character is percent-encoded UTF-8: a space becomes %20 and é its two bytes %C3%A9.
        assertEquals(listOf("Lit_a", "Lit_%20", "Lit_%C3%A9").map { "POST /keypress/$it" }, posts())
    }

    @Test
    fun addressWithoutRokuSelectsNothing() {
        startApp(paid = true)
        var connected = false
        // a web server that is not a Roku: its device-info is no device-info
        roku.createContext("/query/device-info") { exchange ->
            requests.add("GET /query/device-info")
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        // HttpServer routes /query/device-info to the longer matching context added above, so the
        // address answers 404 while the root context still serves other paths.
        viewModel().setRokuIp("127.0.0.1", null) { connected = true }
        await("the address is asked") { "GET /query/device-info" in requests }
        // Extra time lets a late callback arrive before the test checks that it never came.
        screen.advance(500)
        assertFalse(connected)
        assertNull(viewModel().getCurrentDevice())
    }

    companion object {
        /**
         * user-device-name, Living Room, is the name the search list shows.
         */
        const val DEVICE_INFO = """<?xml version="1.0" encoding="UTF-8" ?>
<device-info>
    <udn>29780000-0000-1000-8000-b0ee7b000000</udn>
    <model-name>Roku Ultra</model-name>
    <friendly-device-name>Roku Ultra - Living Room</friendly-device-name>
    <user-device-name>Living Room</user-device-name>
    <power-mode>PowerOn</power-mode>
</device-info>
"""
        /**
         * App 12 is the one the tests launch and whose icon they await.
         */
        const val APPS = """<?xml version="1.0" encoding="UTF-8" ?>
<apps>
    <app id="12" type="appl" version="4.2.81179053">Netflix</app>
    <app id="837" type="appl" version="2.21.95005098">YouTube</app>
</apps>
"""
    }
}
