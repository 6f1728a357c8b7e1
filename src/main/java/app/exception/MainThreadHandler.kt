/*
 * Builds a Handler whose messages are asynchronous for a given looper, choosing the mechanism by
 * API level: the public createAsync factory, called reflectively, from API 28, else the hidden
 * three-argument constructor with async set to true. Object initialisation tries this once for the
 * main looper and turns any failure into null.
 */
package app.exception

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler {
    const val INITIAL_VALUE: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val mainHandler: HandlerWrapper? = runCatching {
            HandlerWrapper(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
        // before API 28 the async constructor is hidden, so it is looked up reflectively
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
            // Without that constructor the result is an ordinary synchronous Handler on the same
            // looper.
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
}
