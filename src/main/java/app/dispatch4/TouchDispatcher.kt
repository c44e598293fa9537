package app.dispatch4

import android.view.MotionEvent
import android.view.View
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.app.databinding.FragmentWorldFeatureBinding as FragmentBinding
import yads.ah1
import yads.lr0
import java.util.ArrayList

/** Merged touch listener; [kind] selects which captured handler runs. */
class TouchDispatcher(
    private val a: Any?,
    private val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(p1: View, p2: MotionEvent): Boolean {
        return when (kind) {
            // Kinds 0 and 1 forward to their handlers. Every other kind is treated as the world
            // feature screen.
            0 -> ah1.a(a as Function2<View, MotionEvent, Boolean>, p1, p2)
            1 -> lr0.a(a as ArrayList<*>, p1, p2)
            else -> {
                val b = a as WorldFeatureFragment
                // Disabled while the finger moves so it does not steal the gesture.
                (b.binding!! as FragmentBinding).swipeRefreshLayout.isEnabled = p2.action != MotionEvent.ACTION_MOVE
                // Returns false so the event is never consumed and the view still handles it.
                false
            }
        }
    }
}
