// Stand-in for the circular progress bar library, which can't be had: a plain view with the
// members the camera screen calls (its progress and its running animation, field t).
package pro.obnenor.lib.circleprogressbar

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View

class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var progress: Float = 0f

    @JvmField
    var t: Animator? = null
}
