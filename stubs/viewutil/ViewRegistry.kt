// Stand-in for ViewCompat's private per-view map, whose static initialisation OrderComparator 25
// reads before ViewDepth.depthOf.
package viewutil

import android.view.View
import java.util.WeakHashMap

object ViewRegistry {
    @JvmField
    val entries = WeakHashMap<View, Any>()
}
