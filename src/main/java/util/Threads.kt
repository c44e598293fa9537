package util

import android.os.Looper

/** True when the caller runs on the main (UI) thread. */
fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
