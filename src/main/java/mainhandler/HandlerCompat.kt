/*
 * Creates Handlers for a Looper whose messages are marked asynchronous. On API 28 and later it
 * calls Handler.createAsync through reflection, passing null as the receiver because that method
 * is static. On older versions it looks up the three-argument constructor that takes a callback
 * and an async flag.
 */
package mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object HandlerCompat {
    init {
        // Builds the main-looper dispatcher eagerly; the result is discarded and failures are ignored
        runCatching { HandlerDispatcher(Looper.getMainLooper().asHandler()) }.getOrNull()
    }

    @JvmStatic
    fun Looper.asHandler(): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, this) as Handler
        }
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (e: NoSuchMethodException) {
            // If that constructor is absent, a plain Handler(looper) is returned, whose messages
            // are not asynchronous.
            return Handler(this)
        }
        // Passes a null callback and true for the async flag.
        return constructor.newInstance(this, null, true)
    }

    @JvmField
    val defaultFlags = 0

    @Volatile private var choreographer: Choreographer? = null
}
