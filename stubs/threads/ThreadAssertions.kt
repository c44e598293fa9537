// Stand-in for MVIKotlin's main-thread assertion (assertOnMainThread) that the scenes store
// wrapper inlines.
package threads

import android.os.Looper

object ThreadAssertions {
    @JvmStatic
    fun assertMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not on the main thread" }
    }
}
