package app.adutil

import android.content.Context
import android.util.TypedValue

/** Stand-in for the ad SDK's display helper. */
object AdDisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
