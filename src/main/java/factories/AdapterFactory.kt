package factories

import android.os.Bundle

/** The book tabs' fragment arguments (DeferredActionRunner 26): androidx.core's bundleOf. */
object AdapterFactory {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
