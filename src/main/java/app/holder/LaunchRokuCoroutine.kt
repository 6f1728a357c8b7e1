/*
 * Runs scanRokuDevices for the held request on the IO dispatcher when the object is invoked.
 */
package app.holder

import app.input.RemoteRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchRokuCoroutine(private val request: RemoteRequest) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            scanRokuDevices(request)
        }
    }
}
