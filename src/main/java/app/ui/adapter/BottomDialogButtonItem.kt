/*
 * Shows one bottom-dialog action as a single text row. bind writes the action's text, sets bold or
 * normal weight from its selected flag, and applies its color when one is given. createBinding
 * inflates the row layout, whose root must be an AppCompatTextView.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBinding
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.qualeren.app.R
import app.binding.TwoTextViewBinding
import app.files.BottomDialogAction
import app.ui.base.BaseItem

class BottomDialogButtonItem(val bottomDialogAction: BottomDialogAction) :
    BaseItem<TwoTextViewBinding>() {

    override val layoutId = R.id.buttonCreateRelationFeatureType

    override fun bind(holder: TwoTextViewBinding, payloads: List<Any>) {
        super.bind(holder, payloads)
        holder.secondText.apply {
            text = bottomDialogAction.text
            // A null selected flag counts as not selected.
            if (bottomDialogAction.selected == true) {
                setTypeface(typeface, Typeface.BOLD)
            } else {
                // Typeface.create makes a non-bold face from the current one. A reused row may
                // still carry the bold face from an earlier selected action, and passing NORMAL
                // with that face would keep it bold.
                setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
            }

            // A null color leaves the view's current color unchanged.
            bottomDialogAction.textColor?.let { color ->
                setTextColor(color)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TwoTextViewBinding {
        val view = inflater.inflate(R.layout.item_bottom_dialog_button, parent, false)
            ?: throw NullPointerException("rootView")
        val textView = view as AppCompatTextView
        // The single text view fills both binding fields, so the secondText used in bind is this
        // root view.
        return TwoTextViewBinding(textView, textView)
    }
}
