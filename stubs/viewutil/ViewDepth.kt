// The decompiled name of androidx.core's ViewCompat.getZ, which OrderComparator 25 (a view
// elevation order, deeper views first) calls.
package viewutil

import android.view.View
import androidx.core.view.ViewCompat

object ViewDepth {
    @JvmStatic
    fun depthOf(view: View): Float = ViewCompat.getZ(view)
}
