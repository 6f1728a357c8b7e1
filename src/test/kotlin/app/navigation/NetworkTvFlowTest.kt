package app.navigation

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import app.discovery2.FireTvStandIn
import app.discovery2.MainViewModel
import app.discovery2.SamsungStandIn
import app.discovery2.SsdpStandIn
import app.discovery2.WebOsStandIn
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.AndroidTV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * LG webOS, Fire TV and Samsung TVs against stand-ins on 127.0.0.1: discovery over SSDP (searches
 * sent to the stand-in through the "connectsdk.ssdp.hosts" setting), PIN pairing, keys, mute, text,
 * apps, and the saved remotes.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTvFlowTest : TvFlow() {
    private val ssdp = SsdpStandIn().also { System.setProperty("connectsdk.ssdp.hosts", "127.0.0.1:${it.port}") }

    @After
    fun stop() {
        // Runs after each test, so a later test never inherits this test's SSDP host.
        ssdp.close()
        System.clearProperty("connectsdk.ssdp.hosts")
    }

    /**
     * A getter, so each read goes through the activity's ViewModelProvider, which hands back the
     * same MainViewModel for as long as the activity lives.
     */
    private val viewModel get() = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[MainViewModel::class.java]

    /** The smart remote's right-hand column, top down: mute, VOL +, VOL -, Home. */
    private fun rightColumn() = clickables().filter { it.boundsInRoot.left > activity.window.decorView.width * 0.7f }.sortedBy { it.boundsInRoot.top }

    /** Finds the LG on the device list and pairs it with the PIN it shows. */
    private fun pairLg(tv: WebOsStandIn) {
        ssdp.add("127.0.0.1", "urn:lge-com:service:webos-second-screen:1", "Living room LG", "LG Electronics", "OLED55")
        // A null type means no mDNS announcement, so search waits for SSDP discovery to put the
        // name on the list.
        search(null, "Living room LG")
        tap("Living room LG")
        waitFor("the PIN") { tv.pin != null && shows("Submit") }
        enterCode(tv.pin!!)
        remote()
    }

    /** Types [text] on the remote's keyboard (the middle of the row under the title bar) and sends it. */
    private fun typeText(text: String) {
        // Sorts clickables by top, drops the topmost one, takes the next three and picks the
        // middle of them by left edge.
        click(clickables().sortedBy { it.boundsInRoot.top }.drop(1).take(3).sortedBy { it.boundsInRoot.left }[1])
        // Sets the field's text directly through its SetText semantics action rather than typing
        // keys.
        nodes().first { it.config.getOrNull(SemanticsProperties.EditableText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        screen.advance(500)
        tap("Send")
    }

    @Test
    fun lgPairsWithItsPinTakesKeysAndComesBackFromSavedRemotes() = WebOsStandIn("127.0.0.1").use { tv ->
        pairLg(tv)
        // By rightColumn's top-down order, last() is Home and first() is mute.
        click(rightColumn().last())
        click(rightColumn().first())
        activity.premiumState.value = true
        tap("Apps")
        waitFor("the TV's apps") { shows("YouTube") }
        tap("YouTube")
        // Home and the launch are checked through separate logs, buttons and requests, so both
        // must be waited for.
        waitFor("Home, mute and the launch") { "HOME" in tv.buttons && tv.requests.any { it.startsWith("ssap://system.launcher") } }
        assertEquals(
            listOf("ssap://audio/getStatus {}", "ssap://audio/setMute {\"mute\":true}", "ssap://system.launcher/launch {\"id\":\"youtube.leanback.v4\"}"),
            tv.requests.filter { !it.startsWith("ssap://com.webos") }
        )
        assertEquals(listOf("Living room LG/LG"), saved())

        // the connection goes; the saved TV reconnects with the key it gave, with no new PIN
        tv.dropClients()
        // connectedDevice must stay non-null after the drop, since only isConnected is expected to
        // change.
        waitFor("the connection to go") { !viewModel.connectedDevice!!.isConnected }
        // Clearing pin lets the final assertion prove that the reconnection asked for no new PIN.
        tv.pin = null
        // Navigates on the controller that TvFlow stored, then advances the clock so the
        // transition finishes before the tap.
        nav.navigate("saved_remotes")
        screen.advance(1000)
        tap("Living room LG")
        waitFor("the TV again") { viewModel.connectedDevice!!.isConnected }
        remote()
        assertNull(tv.pin)

        nav.navigate("saved_remotes")
        screen.advance(1000)
        // The first node described as "Delete" removes the only saved TV.
        click(nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Delete") })
        waitFor("the empty list") { shows("No saved remote yet") }
        assertEquals(emptyList<String>(), saved())
    }

    @Test
    fun fireTvPairsWithItsPinAndTakesKeysTextAndApps() = FireTvStandIn("127.0.0.1").use { tv ->
        ssdp.add("127.0.0.1", "urn:dial-multiscreen-org:service:dial:1", "Fire TV Stick", "Amazon", "AFTMM")
        search(null, "Fire TV Stick")
        tap("Fire TV Stick")
        waitFor("the PIN") { tv.pin != null && shows("Submit") }
        enterCode(if (tv.pin == "1234") "4321" else "1234")
        waitFor("the retry dialog") { shows("Pairing failed") }
        tap("OK")
        tap("Fire TV Stick")
        // Only Submit is awaited because tv.pin is already non-null from the first attempt.
        waitFor("the PIN") { shows("Submit") }
        enterCode(tv.pin!!)
        remote()
        click(rightColumn().last())
        click(rightColumn().first())
        typeText("abc")
        activity.premiumState.value = true
        tap("Apps")
        waitFor("the TV's apps") { shows("Netflix") }
        tap("Netflix")
        // Four calls are expected in all: Home, mute, the text and the app launch.
        waitFor("the calls") { tv.calls.size >= 4 }
        // each call goes on its own connection: they may arrive in any order
        assertEquals(
            listOf("POST /v1/FireTV/app/com.netflix.ninja {}", "POST /v1/FireTV/text {\"text\":\"abc\"}", "POST /v1/FireTV?action=home {}", "POST /v1/FireTV?action=mute {}"),
            tv.calls.sorted()
        )
        assertEquals(listOf("Fire TV Stick/FIRETV"), saved())

        // from the saved remotes it asks for its PIN again: the connection came, so no failure toast follows
        nav.navigate("saved_remotes")
        screen.advance(1000)
        tap("Fire TV Stick")
        waitFor("the PIN again") { shows("Submit") }
        // Gives any failure toast time to appear before the latest toast is checked.
        screen.advance(3500)
        assertNotEquals("Failed to connect please try again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reopeningTheLgAfterTheFireTvSendsItsKeysAndTextToTheLg() = WebOsStandIn("127.0.0.1").use { lg ->
        FireTvStandIn("127.0.0.2").use { fire ->
            ssdp.add("127.0.0.2", "urn:dial-multiscreen-org:service:dial:1", "Fire TV Stick", "Amazon", "AFTMM")
            pairLg(lg)
            // Returns to the device list, where the second TV, already registered with ssdp,
            // appears.
            nav.navigate("searching")
            waitFor("the Fire TV") { shows("Fire TV Stick") }
            tap("Fire TV Stick")
            waitFor("the Fire TV's PIN") { fire.pin != null && shows("Submit") }
            enterCode(fire.pin!!)
            remote()

            nav.navigate("saved_remotes")
            screen.advance(1000)
            // Reopens the first TV from the saved remotes while the second one was the last
            // connected.
            tap("Living room LG")
            remote()
            click(rightColumn().last())
            typeText("abc")
            waitFor("Home and the text on the LG") { "HOME" in lg.buttons && lg.requests.any { it.startsWith("ssap://com.webos.service.ime") } }
            assertEquals(listOf("ssap://com.webos.service.ime/insertText {\"text\":\"abc\",\"replace\":0}"), lg.requests.filter { "ime" in it })
            assertEquals(emptyList<String>(), fire.calls)
        }
    }

    @Test
    fun samsungConnectsByItsAddressAndTakesKeys() = SamsungStandIn("127.0.0.1").use { tv ->
        ssdp.add("127.0.0.1", "urn:schemas-upnp-org:device:MediaRenderer:1", "Samsung TV", "Samsung Electronics", "UE55")
        search(null, "Samsung TV")
        tap("Samsung TV")
        // This TV has no PIN step, so its remote opens straight after the tap.
        remote()
        assertFalse(shows("Apps"))
        click(rightColumn().last())
        waitFor("Home") { "KEY_HOME" in tv.keys }
        assertEquals(listOf("Samsung TV/SAMSUNG"), saved())
    }

    @Test
    fun savedRemotesListsEveryKindAndOpensAnIrTvAsItsRemote() {
        // Stores one IR row and one network row directly in the repository; runBlocking waits for
        // both inserts before the UI starts.
        runBlocking {
            viewModel.repository.insert(AndroidTV("Samsung", "Samsung", false, "IR"))
            viewModel.repository.insert(AndroidTV("127.0.0.1", "Den TV", true, "ANDROID"))
        }
        // Starts the navigation here rather than through search, storing the controller in nav for
        // the navigate calls.
        activity.setContent { nav = rememberNavController().also { NavHostScreen.Content(it) } }
        screen.advance(500)
        nav.navigate("saved_remotes")
        screen.advance(1000)
        assertTrue(shows("Samsung") && shows("IR") && shows("Den TV") && shows("ANDROID"))
        tap("Samsung")
        // The IR row must open the IR remote route, not smart_remote.
        waitFor("the IR remote") { nav.currentDestination?.route == "irRemote/{tvName}/{saved}" }
    }
}
