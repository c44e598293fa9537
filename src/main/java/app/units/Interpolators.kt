package app.units

import android.view.animation.LinearInterpolator

/** Shared interpolators (KindDispatcher's tab indicator moves linearly). */
object Interpolators {
    @JvmField
    val LINEAR_INTERPOLATOR = LinearInterpolator()
}
