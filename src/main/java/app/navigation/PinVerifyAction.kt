/*
 * Handles the PIN submitted from the PIN dialog. It hides the dialog, clears Flags.pinInvalid, and
 * then uses the current pinLength to pick a pairing path. Length 4 posts the PIN as JSON over
 * HTTPS to the IP held by viewModel.fireTvConnection and leaves the reply to PinCallback. Length 6
 * hands StartupActions an InputController that launches PairingExecutor. Length 8 passes the PIN
 * to each service of viewModel.connectedDevice.
 */
package app.navigation

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.discovery2.MainViewModel
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import ui.InputController

/**
 * Callback for the PIN dialog. The value of pinLength chooses how the PIN is sent.
 */
class PinVerifyAction (
    private val pinDialog: MutableState<Boolean>,
    private val viewModel: MainViewModel,
    private val pinLength: MutableIntState,
    private val context: Context,
    private val adLoading: MutableState<Boolean>,
    private val navController: NavHostController,
    private val retryDialog: MutableState<Boolean>,
) : (String?) -> Unit {
    /**
     * A null PIN, or a length other than 4, 6 or 8, ends right after the dialog is hidden and the
     * flag is cleared.
     */
    override fun invoke(pin: String?) {
        pinDialog.value = false
        Flags.pinInvalid = false
        if (pin != null) {
            when (pinLength.intValue) {
                4 ->{
                    val resultHandler = PairingActions(context, adLoading, navController, viewModel, retryDialog)
                    val tv = viewModel.fireTvConnection
                    // Without a connection, or with an empty IP, no request is made; only the
                    // empty-IP case leaves a log line.
                    if (tv != null) {
                    val tvHost: String = tv.ip
                        if (tvHost.isEmpty()) {
                            Log.e("PinConnectionUtils", "verifyPin:<---IP null---> $tvHost")
                        } else {
                            // A PIN of 1234 gives the body {"pin":"1234"}.
                            val jsonObject = JSONObject()
                            jsonObject.put("pin", pin)
                            val request: Request = Request.Builder()
                                .url("https://" + tvHost + ":8080/v1/FireTV/pin/verify")
                                .method("POST",
                                    jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                                )
                                .header("x-api-key", "0987654321")
                                .build()
                            // The call is asynchronous. PinCallback handles the response and
                            // reports failures through resultHandler.
                            tv.client.newCall(request).enqueue(PinCallback(resultHandler, tv))
                        }
                    }
                }

                6 -> {

                    val pinExecutor =
                        PairingExecutor(context = context, adLoading = adLoading, navController = navController, viewModel = viewModel, retryDialog = retryDialog)
                    // With no atvConnection or no device, the call returns here and drops the PIN
                    // before StartupActions runs.
                    val tv = viewModel.atvConnection?.device ?: return
                    // The code goes to the TV behind the interstitial (StartupActions kind 3).
                    // Pairing runs in viewModelScope, so it outlives the dialog and is cancelled
                    // together with the view model.
                    val input = InputController {
                        viewModel.viewModelScope.launch {
                            pinExecutor(pin)
                        }
                    }
                    StartupActions(context, adLoading, input, tv, 3)()
                }

                8 ->{
                    // The safe calls make a missing device or services list a no-op; otherwise
                    // every service gets the same PIN.
                    viewModel.connectedDevice?.services?.forEach { service ->
                        service.sendPairingKey(pin)
                    }

                }
            }
        }
    }

}
