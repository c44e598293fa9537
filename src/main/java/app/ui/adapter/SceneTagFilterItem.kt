/*
 * Shows one scene tag as a row in a filter dialog. bind sets the tag's localized name and a label
 * icon chosen by the tag id and tinted with the tag's color. It also shows an indicator only while
 * the item is selected. createBinding inflates the layout and resolves three child views, throwing
 * with the first missing id. This item sets no click listener of its own.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.SceneTagFilterBinding
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseItem
import app.ui.binding.context
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.domain.model.SceneTag

class SceneTagFilterItem(
  val sceneTag: SceneTag
) : BaseItem<ViewBinding>() {

  /**
   * Starts as the tag's id; once set, it keeps the new value.
   */
  override var itemId: Long = sceneTag.id


  override val layoutId: Int
    get() = R.id.bookGroupDialogItem

  override fun bind(
    binding: ViewBinding,
    payloads: List<Any>
  ) {
    val viewBinding = binding as SceneTagFilterBinding
    val indicator = viewBinding.imageViewIndicator
    super.bind(viewBinding, payloads)

    viewBinding.textViewName.text = sceneTag.getLocalizedName(
      viewBinding.context
    )

    viewBinding.imageViewIcon.run {
      setImageDrawable(
        viewBinding.context.getDrawable(
          if (sceneTag.id != -1L) R.drawable.ic_label else R.drawable.ic_empty_label
        )
      )
      // A color of 0 means no tint. Setting the tint list to null is needed because a reused row
      // would otherwise keep the previous tag's tint.
      if (sceneTag.color != 0) {
        imageTintList = ColorStateList.valueOf(sceneTag.color)
      } else {
        imageTintList = null
      }
    }

    // INVISIBLE rather than GONE keeps the indicator's space, so the row does not shift when the
    // selection changes.
    if (isSelected) {
      indicator.visibility = View.VISIBLE
    } else {
      indicator.visibility = View.INVISIBLE
    }
  }

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
    val view = inflater.inflate(R.layout.item_dialog_tag_filter, parent, false)
    // missingId tracks the lookup in progress, so the exception names the first child view that is
    // not found.
    var missingId = R.id.imageViewIcon
    val imageViewIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewIcon)
    if (imageViewIcon != null) {
      missingId = R.id.imageViewIndicator
      val imageViewIndicator = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewIndicator)
      if (imageViewIndicator != null) {
        missingId = R.id.textViewName
        val textViewName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewName)
        if (textViewName != null) {
          return SceneTagFilterBinding(view as LinearLayout, imageViewIcon, imageViewIndicator, textViewName)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object
}
