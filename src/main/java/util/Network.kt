package util

import android.content.Context
import connectivity.isNetworkAvailable as hasNetwork

/** Whether the active network reaches the internet, as the settings' buttons read it. */
val Context.isNetworkAvailable: Boolean get() = hasNetwork()
