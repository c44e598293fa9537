package e7

import android.view.animation.Animation
import app.ui.adapter.BookCoverItem

/**
 * Ends a book card's tap pulse: once the card is back to its size, the card's callback opens the
 * book. [kind] only tells the users apart.
 */
class PulseEndListener(val item: BookCoverItem, val kind: Int) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        item.callback?.invoke(item.book)
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
