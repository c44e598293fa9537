package app.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.SceneTagFilterBinding
import app.binding.ViewBinding
import app.item.BaseItem
import app.util.context
import app.view.ViewFinder
import com.qualeren.app.R
import com.qualeren.domain.model.SceneTag

/**
 * Row in the tag filter dialog. The indicator marks whether this tag is selected.
 */
class SceneTagFilterItem(
  val sceneTag: SceneTag
) : BaseItem() {

  /**
   * Starts as the tag's id. setId overrides what getId returns.
   */
  private var id: Long = sceneTag.id

  override fun getId(): Long = id

  override fun setId(id: Long) {
    this.id = id
  }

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

    // Id -1 gets the empty-label icon. Every other id gets the normal label.
    viewBinding.imageViewIcon.run {
      setImageDrawable(
        viewBinding.context.getDrawable(
          if (sceneTag.id != -1L) R.drawable.ic_label else R.drawable.ic_empty_label
        )
      )
      // A color of 0 means no tint is applied here.
      if (sceneTag.color != 0) {
        imageTintList = ColorStateList.valueOf(sceneTag.color)
      }
    }

    // INVISIBLE rather than GONE keeps the indicator's space, so the name does not shift when
    // selection toggles.
    if (selected) {
      indicator.visibility = View.VISIBLE
    } else {
      indicator.visibility = View.INVISIBLE
    }
  }

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
    val view = inflater.inflate(R.layout.item_dialog_tag_filter, parent, false)
    // missingId follows each lookup, so the exception names the first absent view.
    var missingId = R.id.imageViewIcon
    val imageViewIcon = ViewFinder.findChildViewById<AppCompatImageView>(R.id.imageViewIcon, view)
    if (imageViewIcon != null) {
      missingId = R.id.imageViewIndicator
      val imageViewIndicator = ViewFinder.findChildViewById<AppCompatImageView>(R.id.imageViewIndicator, view)
      if (imageViewIndicator != null) {
        missingId = R.id.textViewName
        val textViewName = ViewFinder.findChildViewById<AppCompatTextView>(R.id.textViewName, view)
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
