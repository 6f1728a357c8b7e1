/*
 * Coroutine block that returns the measurement status read through the manager's measurement
 * property, for use with async.
 */
package app.measurement

import kotlinx.coroutines.CoroutineScope

internal class GetStatusCoroutine(private val mMeasurementManager: MeasurementManagerFutures) :
    suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int {
        return mMeasurementManager.measurement.getMeasurementStatus()
    }
}
