/*
 * Coroutine block that forwards a trigger URI to registerTrigger on the manager's measurement
 * property, for use with async.
 */
package app.measurement

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class RegisterTriggerCoroutine(
    private val mMeasurementManager: MeasurementManagerFutures,
    private val trigger: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        mMeasurementManager.measurement.registerTrigger(trigger)
    }
}
