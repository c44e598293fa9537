package app.ui.touch

import android.view.View
import app.binding.NoteBinding
import ui.misc.ClickableLinkMovementMethod

/**
 * A note text's click (kind 0) and long click (kind 1): a tap that opened a link stays with the
 * link; any other goes to the whole row, so the text selects and opens like the row does.
 */
class ActionLongClickListener(
    val kind: Int,
    val movementMethod: ClickableLinkMovementMethod,
    val binding: NoteBinding
) : View.OnClickListener, View.OnLongClickListener {

    override fun onClick(v: View) {
        if (movementMethod.touchHandled) {
            movementMethod.touchHandled = false
        } else {
            binding.layoutItem.performClick()
        }
    }

    override fun onLongClick(v: View): Boolean = binding.layoutItem.performLongClick()
}
