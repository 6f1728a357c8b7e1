/*
 * Sends infrared codes for a TV remote screen. updateTvFile stores the text of a TV's code file in
 * inputFlow, and onButtonPressed finds the code for the pressed button in that text. Hex-word
 * codes are turned from pulse counts into microsecond durations, and IntArray codes are sent with
 * their spaces turned into commas. The pattern goes out through ConsumerIrManager and the device
 * then vibrates. With no IR emitter, a press only calls onComplete. readAssetFile loads a bundled
 * file as UTF-8 text, and the repository is public so that other code can save TVs.
 */
package tvremote

import android.app.Application
import android.content.Context
import android.hardware.ConsumerIrManager
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.ViewModel

import app.tvremote.vibrateDevice
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow

import repository.RemoteRepository

@HiltViewModel
class IrRemoteViewModel @Inject constructor(val repository: RemoteRepository, private val application: Application) : ViewModel() {
    /**
     * The safe cast leaves this null when the system gives no ConsumerIrManager.
     */
    private val consumerIrManager: ConsumerIrManager? = application.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager

    val inputFlow = MutableStateFlow("")

    /**
     * This is worked out on the first press and then kept for the ViewModel's lifetime. It is
     * false when the service is missing or has no emitter.
     */
    private val irAvailable by lazy {
        consumerIrManager != null && consumerIrManager.hasIrEmitter()
    }

    /**
     * The UI sets this callback, and it runs only for presses made without an IR emitter.
     */
    var onComplete: (() -> Unit)? = null

    fun onButtonPressed(name : String){
        val data = inputFlow.value
        if (!irAvailable) {
            onComplete?.invoke()
        }else{
        Log.i("IrDatapress", "buttonPressed: $data")
        // If IntArray appears anywhere in the loaded text, every button takes the raw path below,
        // not only the matched one.
        val isArray = data.contains("IntArray")
        // Splitting on double quotes puts each quoted run in its own entry. The code is the entry
        // right after the first one that contains the name, so a name that is part of a longer
        // name can match that longer name first.
        val entries = data
            .split("\"".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val index = entries.indexOfFirst { it.contains(name) }
        // Falls back to the second entry when no entry matches; with no entry there (no TV file
        // loaded yet, or the last entry matched) the pattern is empty and nothing is sent.
        val position = if (index == -1) 1 else index + 1

        val pattern = entries.getOrElse(position) { "" }
        Log.i("TAG", "hex2dec: split code$pattern")
        // A code of "0" counts as no code, so nothing is sent.
        if (pattern != "0" && pattern.isNotEmpty()) {
            if (!isArray) {
                var durations: String? = ""
                var frequency = 38400
                var dur: String?
                try {
                    // For example, "0000 006D 0000 0022 00AC 00AC" drops its first word, so time32
                    // becomes 0x6D = 109. Two more words are dropped, and "00AC 00AC" becomes
                    // "172","172". 1000000 / (109 * 0.241246) gives 38028 in front, so the result
                    // is "38028,172,172,".
                    dur = pattern
                        .split(" ".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                        .let { listOf(*it) }
                        .toMutableList()
                        .apply { removeAt(0) }
                        .let {
                            // The second word gives the frequency; the next two words are dropped
                            val time32 = it.removeAt(0).toInt(16)
                            it.removeAt(0)
                            it.removeAt(0)
                            for (i in it.indices) {
                                // Empty words, which come from repeated spaces, are left as they
                                // are.
                                if (it[i].isNotEmpty())
                                    it[i] =
                                        it[i].toInt(16).toString()
                            }

                            // Prepend the frequency derived from time32
                            it.add(
                                0, (1000000 / (time32 * 0.241246)).toInt()
                                    .toString()
                            )
                            var res = ""
                            for (elem in it) res += "$elem,"
                            res
                        }
                    Log.i(
                        "TAG", "hex2dec: $dur"
                    )
                } catch (e: Exception) {
                    // A non-hex word, or fewer than four words in all, makes a call throw. This
                    // lands here, and then nothing is sent for the press.
                    dur = null
                }

                if (dur != null) {
                    try {
                        // Convert the pulse counts into durations using the leading frequency
                        val counts = dur
                            .split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                            .let { listOf(*it) }
                            .toMutableList()
                        // The derived frequency replaces the 38400 default and is used as the
                        // carrier when the pattern is sent.
                        frequency = counts[0].toInt()
                        // Integer division gives the period in microseconds, such as 1000000 /
                        // 38028 = 26, so a count of 172 becomes 4472. A frequency of zero throws,
                        // and then nothing is sent.
                        val period = 1000000 / frequency
                        counts.removeAt(0)
                        for (i in counts.indices) {
                            counts[i] = (counts[i].toInt() * period).toString()
                        }
                        // durations starts as "", so the example gives "4472,4472,". The trailing
                        // comma is dropped again when the pattern is parsed.
                        for (elem in counts) durations += "$elem,"
                        Log.d("app.tvremote", "Duration Pattern: $durations")
                        Log.i("TAG", "hex2dec: $durations")
                    } catch (e: Exception) {
                        durations = null
                    }
                } else {
                    durations = null
                }
                if (durations != null) {
                    transmitPattern(durations, frequency)
                }
            } else {  //escaping decoding if pattern is array

                transmitPattern(pattern.replace(
                    " ",
                    ","
                ))
            }


        }
        // The device vibrates after every press made with an emitter, even when no pattern was
        // sent.
        application.vibrateDevice()
        }
    }

    /**
     * The pattern is a comma-separated list of integers, and trailing empty items are ignored.
     * Only UnsupportedOperationException is caught and shown as a toast. A non-numeric item makes
     * toInt throw out of this method.
     */
    private fun transmitPattern(pattern: String, frequency: Int = 38400){
        try {
            Log.i("TAG", "convertToIntArray: $pattern")
            val array = pattern.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray().map { it.toInt() }.toIntArray()
            Log.i("TAG", "convertToIntArray: $array")
            // The pattern is sent only when it is non-empty and every duration is positive, at the
            // code's own carrier (38.4 kHz for raw durations).
            if (array.isNotEmpty() && array.all { it > 0 })
                consumerIrManager?.transmit(frequency, array)

        } catch (e: UnsupportedOperationException) {
            Toast.makeText(application, e.message, Toast.LENGTH_SHORT).show()
        }

    }
    fun readAssetFile(fileName: String): String {
        try {
            val inputStream = application.assets.open(fileName)
            // The buffer is sized by available() and filled by a single read call.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            // An IOException comes back wrapped as an unchecked RuntimeException.
            throw RuntimeException(e)
        }
    }

    fun updateTvFile(tvName : String, file : String){
        // The new text fully replaces what the next button press will search, and tvName is only
        // logged.
        inputFlow.value = file
        Log.i("TvNames","getTv: $tvName" )


    }

}
