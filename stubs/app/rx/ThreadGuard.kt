// Stand-in for the UI library's main-thread check (obfuscated in the first commit):
// ParcelUtils.ensureOnMainThread checks only while [enabled] is set.
package app.rx

import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

object ThreadGuard {
    @JvmField
    val enabled = AtomicBoolean(false)

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
