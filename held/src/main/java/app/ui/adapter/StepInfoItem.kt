package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseItem
import bindings.ItemViewBinding
import bindingutils.contextOf
import com.qualeren.app.R
import com.qualeren.domain.model.enums.BookStepType
import app.binding.HtmlTextBinding
import lookup.ViewLookup
import org.sufficientlysecure.htmltextview.HtmlTextView

class StepInfoItem(
    val stepType: BookStepType?
) : BaseItem() {

    override fun getItemType(): Int {
        return R.id.stepInfoItem
    }

    override fun bind(viewBinding: ItemViewBinding, payloads: List<Any>) {
        val binding = viewBinding as HtmlTextBinding
        super.bind(binding, payloads)

        binding.htmlTextView.setHtml(
            stepType?.let {
                it.infoTextRes
                val string = contextOf(binding).getString(it.infoTextRes)
                string
                    ?: contextOf(binding).getString(R.string.steps_method_info)
            } ?: contextOf(binding).getString(R.string.steps_method_info)
        )
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemViewBinding {
        val view = inflater.inflate(R.layout.item_step_info, parent, false)
        val htmlTextView = ViewLookup.findView<HtmlTextView>(R.id.textViewStepsInfo, view)
        if (htmlTextView == null) {
            val resourceName = view.resources.getResourceName(R.id.textViewStepsInfo)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return HtmlTextBinding(view as FrameLayout, htmlTextView)
    }
}
