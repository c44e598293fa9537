/*
 * Coroutine exception handler that, below API 28, forwards a coroutine exception to the thread
 * pre-handler returned by a hidden static Thread method found through reflection. The method is
 * looked up on the first such call and cached in _preHandler for reuse. On API 28 and above, or
 * when no usable pre-handler is returned, handleException does nothing.
 */
package app.exec;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;


public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Starts as this instance to mean "not yet looked up", because null is a valid cached result
     * meaning "no usable method". It is volatile so that a stored lookup is visible to other
     * threads.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        // Registers under CoroutineExceptionHandler.Key so the coroutine context finds it as its
        // exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        if (Build.VERSION.SDK_INT < 28) {
            Object obj = this._preHandler;
            Method method;
            if (obj != this) {
                method = (Method) obj;
            } else {
                // Look up the hidden pre-handler getter once and cache the result (or null).
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // A method that is not both public and static is treated as absent, since it
                    // is invoked with a null receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable unused) {
                    method = null;
                }
                this._preHandler = method;
            }
            // An exception thrown inside the getter propagates wrapped in
            // InvocationTargetException, inside a RuntimeException.
            Object objInvoke;
            try {
                objInvoke = method != null ? method.invoke(null, new Object[0]) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
            // A null result, or one that is not an UncaughtExceptionHandler, leaves the exception
            // unreported.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = objInvoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) objInvoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
