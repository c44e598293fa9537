/*
 * Shows one world feature section as a swipeable list row. bind fills in the section name, resets
 * the swipe layout and attaches a swipe listener and a click listener. For built-in section types
 * the name falls back to the type's string when the title is blank; custom sections always show
 * their own title. unbind closes the swipe, so a recycled row starts closed. createBinding
 * resolves the child views and throws with the first id it cannot find.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.binding.WorldFeatureSectionBinding
import app.callback.SwitchClickListener
import app.ui.base.BaseItem
import app.support.SwipeActionListener
import app.swipe.Swipeable
import app.ui.world.WorldFeatureSectionsClickListener
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.domain.model.enums.world.WorldFeatureSectionType
import com.qualeren.domain.model.world.WorldFeatureSection
import ru.rambler.libs.swipe_layout.SwipeLayout

class WorldFeatureSectionItem(
  val worldFeatureSection: WorldFeatureSection,
  val actions: WorldFeatureSectionsClickListener
) : BaseItem<ViewBinding>(), Swipeable {

  /**
   * Starts as the section's id; setId overwrites it and getId reads it back.
   */
  override var itemId: Long = worldFeatureSection.id

  /**
   * Another name for worldFeatureSection; the same object is returned.
   */
  val section get() = worldFeatureSection

  override val layoutId: Int
    get() = R.id.worldFeatureSectionListItem

  override fun isSwipeEnabled(): Boolean = true

  fun getId(): Long = itemId

  fun setId(id: Long) {
    itemId = id
  }

  override fun bind(
    binding: ViewBinding,
    payloads: List<Any>
  ) {
    binding as WorldFeatureSectionBinding
    super.bind(binding, payloads)

    binding.textViewName.text = worldFeatureSection.run {
      // Example: a non-custom section titled " " shows its type's name, while a CUSTOM section
      // titled "" shows an empty name.
      if (worldFeatureSectionType != WorldFeatureSectionType.CUSTOM) {
        title.ifBlank { binding.root.context.getString(worldFeatureSectionType.nameResId) }
      } else {
        title
      }
    }

    binding.swipeLayout.apply {
      // Closes any swipe still open from the previous binding before the new listener is set.
      reset()
      // The swipe listener gets code 9, the swipe layout and this item.
      setOnSwipeListener(SwipeActionListener(9, this, this@WorldFeatureSectionItem))
    }

    // Clicks on the main layout go to a SwitchClickListener with this item and code 28.
    binding.layoutMain.setOnClickListener(SwitchClickListener(this, 28))
  }

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
    val view = inflater.inflate(R.layout.item_world_feature_section_list, parent, false)
    // missingId moves forward after each successful lookup, so the exception names the first
    // absent view.
    var missingId = R.id.layoutMain
    val layoutMain = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutMain)
    if (layoutMain != null) {
      missingId = R.id.layoutMainContent
      // layoutMainContent only has to exist; it is not part of WorldFeatureSectionBinding.
      if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutMainContent) != null) {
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
                return WorldFeatureSectionBinding(
                  view as FrameLayout,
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
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun unbind(binding: ViewBinding) {
    binding as WorldFeatureSectionBinding
    // Resets the swipe on unbind, so a reused view is not left open.
    binding.swipeLayout.reset()
  }
}
