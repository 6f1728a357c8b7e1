/*
 * Exercises the IR view model under Robolectric, with IrEmitterShadow standing in for
 * ConsumerIrManager, so each test reads what was transmitted from IrEmitterShadow.sent. Codes go
 * in through updateTvFile as file text whose first line names the format. They go out through
 * RemoteKeyAction, onButtonPressed or SaveTvDialogResult, and the save test then reads the tvs
 * table of the repository's database.
 */
package tvremote

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.tvremote.listAssetFiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import repository.RemoteRepository

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IrEmitterShadow::class])
class IrRemoteViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val repository = RemoteRepository(app)
    private val vm = IrRemoteViewModel(repository, app)

    /**
     * The shadow keeps its state in a companion object that every test shares, while JUnit builds
     * a new instance and view model for each test. Without this reset, sent codes and the refuse
     * and emitter flags would carry over into later tests.
     */
    @Before
    fun reset() = IrEmitterShadow.reset()

    @Test
    fun prontoCodeIsSentAsDurations() {
        // 0x6D gives a 38028 Hz carrier, whose whole period is 26 µs; each count is multiplied by it
        vm.updateTvFile("Samsung", "# Pronto\nPOWER \"0000 006D 0002 0000 0156 00AB 0015 05F1\"\nMUTE \"0000 006D 0001 0000 0015 0015\"")
        // The expected list shows that index 2 sends MUTE and index 1 sends POWER. For example,
        // 0x15 is 21 counts and 21 × 26 = 546, and 0x5F1 is 1521 counts and 1521 × 26 = 39546.
        RemoteKeyAction(vm, 2)()
        RemoteKeyAction(vm, 1)()
        assertEquals(listOf(38028 to listOf(546, 546), 38028 to listOf(8892, 4446, 546, 39546)), IrEmitterShadow.sent)
    }

    @Test
    fun intArrayCodeIsSentAsWritten() {
        vm.updateTvFile("Sony", "# IntArray\nUP \"600 600\"\nVOL_UP \"2400 600 1200 600\"")
        // Index 13 sends VOL_UP here. An IntArray file is expected to go out at 38400 Hz with its
        // numbers unchanged.
        RemoteKeyAction(vm, 13)()
        // a name the file lacks falls back to the file's first code
        vm.onButtonPressed("INFO")
        assertEquals(listOf(38400 to listOf(2400, 600, 1200, 600), 38400 to listOf(600, 600)), IrEmitterShadow.sent)
    }

    @Test
    fun everyShippedCodeSetSendsEveryKey() {
        val keys = RemoteKeyAction.names + (0..9).map { "DIGIT_$it" }
        for (brand in app.listAssetFiles("Tvs").map { it.substringBefore('/') }.distinct()) for (file in app.listAssetFiles("Tvs/$brand")) {
            vm.updateTvFile(brand, vm.readAssetFile("Tvs/$brand/$file"))
            keys.forEach { vm.onButtonPressed(it) }
        }
        // The test expects four shipped code sets. The second check requires every key of every
        // set to send a pattern that no other key or set shares.
        assertEquals(4 * keys.size, IrEmitterShadow.sent.size)
        assertEquals(4 * keys.size, IrEmitterShadow.sent.map { it.second }.toSet().size)
    }

    @Test
    fun noEmitterNoCodeOrRefusedTransmitSendsNothing() {
        // no TV file loaded yet, then a name that only the last entry holds: no code follows either
        vm.onButtonPressed("POWER")
        vm.updateTvFile("Sony", "IntArray\nPOWER \"600 600\" MUTE_ONLY")
        vm.onButtonPressed("MUTE_ONLY")
        assertTrue(IrEmitterShadow.sent.isEmpty())

        vm.updateTvFile("Sony", "IntArray\nPOWER \"600 600\"")
        IrEmitterShadow.refuse = true
        vm.onButtonPressed("POWER")
        // The main looper is idled before the toast is read, so a toast that is posted rather than
        // shown at once is still counted.
        ShadowLooper.idleMainLooper()
        assertEquals("IR refused", ShadowToast.getTextOfLatestToast())

        IrEmitterShadow.emitter = false
        // This view model is built after the emitter is switched off. The test expects onComplete
        // to be called even though nothing is transmitted.
        val other = IrRemoteViewModel(repository, app)
        var told = false
        other.onComplete = { told = true }
        other.updateTvFile("Sony", "IntArray\nPOWER \"600 600\"")
        other.onButtonPressed("POWER")
        assertTrue(told)
        assertTrue(IrEmitterShadow.sent.isEmpty())
    }

    private fun saved(): List<List<String>> {
        val rows = ArrayList<List<String>>()
        repository.database.readableDatabase.rawQuery("SELECT ip, name, type FROM tvs ORDER BY ip", null).use {
            while (it.moveToNext()) rows.add(listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
        return rows
    }

    /**
     * Polls up to 200 times with 10 ms sleeps, about two seconds in all. On timeout it returns
     * quietly, and the assertion that follows fails instead.
     */
    private fun waitForSaved(count: Int) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (saved().size >= count) return
            Thread.sleep(10)
        }
    }

    @Test
    fun saveDialogSavesOnYesOnly() {
        val dialog = mutableStateOf(true)
        // Answering no closes the dialog and saves nothing. After the two yes answers, the rows,
        // ordered by the ip column, hold the given file name as ip: "LG_1.txt" is stored under the
        // name "1" and "Samsung" under "Samsung", both of type IR.
        SaveTvDialogResult(vm, "Samsung", dialog)(false)
        assertFalse(dialog.value)
        dialog.value = true
        SaveTvDialogResult(vm, "LG_1.txt", dialog)(true)
        SaveTvDialogResult(vm, "Samsung", dialog)(true)
        waitForSaved(2)
        assertFalse(dialog.value)
        assertEquals(listOf(listOf("LG_1.txt", "1", "IR"), listOf("Samsung", "Samsung", "IR")), saved())
    }
}
