/*
 * Coroutine block that forwards an attribution source URI and an optional input event to
 * registerSource on the manager's measurement property, so async can run it off the caller's
 * thread.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

internal class RegisterSourceCoroutine(
    private val mMeasurementManager: MeasurementManagerFutures,
    private val attributionSource: Uri,  private val event: InputEvent?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        mMeasurementManager.measurement.registerSource(attributionSource, event)
    }
}
