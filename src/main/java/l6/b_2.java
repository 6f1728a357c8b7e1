/*
 * CoroutineExceptionHandler that, only on Android API 26 and 27, forwards an exception to the
 * handler returned by Thread.getUncaughtExceptionPreHandler, which it finds by reflection. The
 * method lookup runs on first use, and its result, a Method or null, is cached in _preHandler. The
 * instance itself serves as the marker for a lookup that has not yet run. On other API levels o
 * does nothing.
 */
package l6;

import android.os.Build;

import P5.AbstractCoroutineContextElement;
import k6.CoroutineExceptionHandler;
import k6.u_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class b_2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this instance until the pre-handler lookup has run, then the found Method or null.
    private volatile Object _preHandler;

    public b_2() {
        // Passes u_2.c to the superclass as this context element's key.
        super(u_2.c);
        // The instance itself is the marker because null is a valid cached result, meaning no
        // usable method was found.
        this._preHandler = this;
    }

    @Override
    public final void o(Throwable th) throws InvocationTargetException, IllegalAccessException {
        int i = Build.VERSION.SDK_INT;

        // The range is half-open: 26 and 27 pass, while 25 and 28 skip everything.
        if (26 <= i && i < 28) {
            Method method = null;
            Object preHandler = this._preHandler;
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is kept, since it is invoked with a null
                    // receiver; any other result caches null.
                    Method method2 = Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers()) ? declaredMethod : null;
                    method = method2;
                } catch (Throwable th2) {
                }
                // Caching null as well means a failed lookup is never retried. Two threads
                // arriving together may both run the lookup, and each stores its own result.
                this._preHandler = method;
            }
            Object objInvoke = method != null ? method.invoke(null) : null;
            // Any other return value, including null, means no pre-handler is called and the
            // exception is dropped here.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = objInvoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) objInvoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }

}
