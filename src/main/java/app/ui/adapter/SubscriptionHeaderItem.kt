/*
 * Shows the header of a subscription screen in one of two layouts, chosen by kind. Kind 0 selects
 * the active header; any other value selects the regular one. Both variants show the same image
 * and promotion title, so only the layout and binding class differ. The regular layout must also
 * contain two extra text views that are checked but not bound.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActiveSubscriptionHeaderBinding
import app.binding.SubscriptionHeaderBinding
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseItem
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R

class SubscriptionHeaderItem(
  private val kind: Int
) : BaseItem<ViewBinding>() {

  override val layoutId: Int
    get() = when (kind) {
      // Only kind 0 maps to the active header; every other value maps to the regular header.
      0 -> R.id.activeSubscriptionHeaderItem
      else -> R.id.subscriptionHeaderItem
    }

  /**
   * The content does not depend on kind; the branch only picks which binding class to cast to, and
   * the cast fails if createBinding used the other kind.
   */
  override fun bind(binding: ViewBinding, payloads: List<Any>) {
    when (kind) {
      0 -> {
        binding as ActiveSubscriptionHeaderBinding
        binding.image.setImageResource(R.drawable.bg_slider_book)
        binding.title.setText(R.string.subscription_promotion_new)
      }
      else -> {
        binding as SubscriptionHeaderBinding
        binding.image.setImageResource(R.drawable.bg_slider_book)
        binding.title.setText(R.string.subscription_promotion_new)
      }
    }
  }

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
    when (kind) {
      0 -> {
        val view = inflater.inflate(R.layout.item_active_subscription_header, parent, false)
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
        if (image != null) {
          missingId = R.id.title
          val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
          if (title != null) {
            // This binding takes image, title, then the root, unlike the root-first bindings in
            // the other items.
            return ActiveSubscriptionHeaderBinding(image, title, view as ConstraintLayout)
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
      else -> {
        val view = inflater.inflate(R.layout.item_subscription_header, parent, false)
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
        if (image != null) {
          // subtitleMock and titleMock only have to exist; neither is passed to
          // SubscriptionHeaderBinding.
          missingId = R.id.subtitleMock
          if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.subtitleMock) != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            if (title != null) {
              missingId = R.id.titleMock
              if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.titleMock) != null) {
                return SubscriptionHeaderBinding(image, title, view as ConstraintLayout)
              }
            }
          }
        }
        // missingId names the first view not found, which may be one of the mock views.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
    }
  }
}
