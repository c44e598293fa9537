package app.dispatch

import android.content.Context

/** Density conversions, as KindDispatcher's tab indicator calls them. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density
}
