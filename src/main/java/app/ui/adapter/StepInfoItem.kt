/*
 * Shows HTML info text for one book step in a list row. createBinding inflates the layout and
 * requires its HtmlTextView, and bind sets the step's info text, or the general method text when
 * no step is given.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.base.BaseItem
import app.ui.binding.context
import com.qualeren.app.R
import com.qualeren.domain.model.enums.BookStepType
import app.binding.HtmlTextBinding
import androidx.viewbinding.ViewBindings
import org.sufficientlysecure.htmltextview.HtmlTextView

class StepInfoItem(
    val stepType: BookStepType?
) : BaseItem<ViewBinding>() {

    override val layoutId: Int get() {
        return R.id.stepInfoItem
    }

    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        val binding = viewBinding as HtmlTextBinding
        super.bind(binding, payloads)

        // With a null stepType the let block is skipped and steps_method_info is shown; otherwise
        // the string at the step's infoTextRes is used.
        binding.htmlTextView.setHtml(
            stepType?.let {
                it.infoTextRes
                val string = binding.context.getString(it.infoTextRes)
                string
                    ?: binding.context.getString(R.string.steps_method_info)
            } ?: binding.context.getString(R.string.steps_method_info)
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.item_step_info, parent, false)
        val htmlTextView = ViewBindings.findChildViewById<HtmlTextView>(view, R.id.textViewStepsInfo)
        if (htmlTextView == null) {
            val resourceName = view.resources.getResourceName(R.id.textViewStepsInfo)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout's root must be a FrameLayout, or this cast throws.
        return HtmlTextBinding(view as FrameLayout, htmlTextView)
    }
}
