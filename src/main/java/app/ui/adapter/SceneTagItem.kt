/*
 * Shows one scene tag as a swipeable list row. It draws the same name, icon, tint and selection
 * indicator as the filter row. bind also enables right swipe, closes any swipe left open, and
 * attaches a MixedRoleHolder listener. Click and long-click listeners are attached to the main
 * layout. unbind closes the swipe again, so a recycled row does not appear open. createBinding
 * resolves eight children, one of which is only checked for presence.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SceneTagBinding
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseItem
import app.support.MixedRoleHolder
import app.ui.click.ActionClickListener
import app.ui.click.LongClickListener
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.scenes.tags.SceneTagsCallback
import com.qualeren.domain.model.SceneTag
import ru.rambler.libs.swipe_layout.SwipeLayout

class SceneTagItem(
  val sceneTag: SceneTag,
  val callback: SceneTagsCallback
) : BaseItem<ViewBinding>() {

  /**
   * Starts as the tag's id; setId overwrites it and getId reads it back.
   */
  override var itemId: Long = sceneTag.id

  fun getId(): Long = itemId

  fun setId(id: Long) {
    itemId = id
  }

  override val layoutId: Int
    get() = R.id.sceneTagItem

  override fun bind(
    binding: ViewBinding,
    payloads: List<Any>
  ) {
    // The cast smart-casts binding to SceneTagBinding for the rest of the method, and throws if
    // the binding belongs to another item type.
    binding as SceneTagBinding
    val mainButton = binding.layoutMain
    val indicator = binding.imageViewIndicator
    super.bind(binding, payloads)

    binding.textViewName.text = sceneTag.getLocalizedName(binding.root.context)
    binding.imageViewIcon.run {
      setImageDrawable(
        binding.root.context.getDrawable(
          if (sceneTag.id != -1L) R.drawable.ic_label else R.drawable.ic_empty_label
        )
      )
      // Color 0 clears the tint, so a reused row does not keep the previous tag's color.
      if (sceneTag.color != 0) {
        imageTintList = ColorStateList.valueOf(sceneTag.color)
      } else {
        imageTintList = null
      }
    }

    if (isSelected) {
      indicator.visibility = View.VISIBLE
    } else {
      // INVISIBLE keeps the indicator's space, so the row layout stays the same whether or not it
      // is selected.
      indicator.visibility = View.INVISIBLE
    }

    binding.swipeLayout.apply {
      setRightSwipeEnabled(true)
      // Closes any swipe left open on this reused view before the new listener is attached.
      reset()
      // The listener gets the swipe layout, this item, the tag, code 4 and false.
      setOnSwipeListener(MixedRoleHolder(this, this@SceneTagItem, sceneTag, 4, false))
    }

    // Click uses code 9 and long click uses code 2; both pass this item and the tag.
    mainButton.setOnClickListener(ActionClickListener(9, this, sceneTag))
    mainButton.setOnLongClickListener(LongClickListener(2, this, sceneTag))
  }

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
    val view = inflater.inflate(R.layout.item_scene_tag, parent, false)
    // missingId advances after each successful lookup, so the exception names the first view that
    // is absent.
    var missingId = R.id.imageViewIcon
    val imageViewIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewIcon)
    if (imageViewIcon != null) {
      missingId = R.id.imageViewIndicator
      val imageViewIndicator = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewIndicator)
      if (imageViewIndicator != null) {
        missingId = R.id.layoutMain
        val layoutMain = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutMain)
        if (layoutMain != null) {
          missingId = R.id.layoutMainContent
          // layoutMainContent only has to exist; it is not part of SceneTagBinding.
          if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutMainContent) != null) {
            missingId = R.id.layoutRightSwipe
            val layoutRightSwipe = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutRightSwipe)
            if (layoutRightSwipe != null) {
              missingId = R.id.layoutRightSwipeBackground
              val layoutRightSwipeBackground =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutRightSwipeBackground)
              if (layoutRightSwipeBackground != null) {
                missingId = R.id.swipeLayout
                val swipeLayout = ViewBindings.findChildViewById<SwipeLayout>(view, R.id.swipeLayout)
                if (swipeLayout != null) {
                  missingId = R.id.textViewName
                  val textViewName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewName)
                  if (textViewName != null) {
                    return SceneTagBinding(
                      view as FrameLayout,
                      imageViewIcon,
                      imageViewIndicator,
                      layoutMain,
                      layoutRightSwipe,
                      layoutRightSwipeBackground,
                      swipeLayout,
                      textViewName
                    )
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun unbind(binding: ViewBinding) {
    binding as SceneTagBinding
    // Closes the swipe when the row is unbound, so a recycled view starts closed.
    binding.swipeLayout.reset()
  }

  companion object
}
