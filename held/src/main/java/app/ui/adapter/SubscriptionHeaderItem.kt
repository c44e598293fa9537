package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActiveSubscriptionHeaderBinding
import app.binding.SubscriptionHeaderBinding
import app.binding.ViewBinding
import app.item.BaseItem
import app.view.ViewFinder
import com.qualeren.app.R

/**
 * Subscription header. Both kinds show the same image and title and differ only in layout.
 */
class SubscriptionHeaderItem(
  private val kind: Int
) : BaseItem() {

  override val layoutId: Int
    get() = when (kind) {
      0 -> R.id.activeSubscriptionHeaderItem
      else -> R.id.subscriptionHeaderItem
    }

  override fun bind(binding: ViewBinding, payloads: List<Any>) {
    // The cast must match the binding type that createBinding built for this kind.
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

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
    when (kind) {
      0 -> {
        val view = inflater.inflate(R.layout.item_active_subscription_header, parent, false)
        var missingId = R.id.image
        val image = ViewFinder.findChildViewById<AppCompatImageView>(R.id.image, view)
        if (image != null) {
          missingId = R.id.title
          val title = ViewFinder.findChildViewById<AppCompatTextView>(R.id.title, view)
          if (title != null) {
            // This binding takes the root last, after image and title.
            return ActiveSubscriptionHeaderBinding(image, title, view as ConstraintLayout)
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
      else -> {
        val view = inflater.inflate(R.layout.item_subscription_header, parent, false)
        var missingId = R.id.image
        val image = ViewFinder.findChildViewById<AppCompatImageView>(R.id.image, view)
        if (image != null) {
          // subtitleMock and titleMock must be present in the regular layout, but they are not
          // stored in the binding.
          missingId = R.id.subtitleMock
          if (ViewFinder.findChildViewById<AppCompatTextView>(R.id.subtitleMock, view) != null) {
            missingId = R.id.title
            val title = ViewFinder.findChildViewById<AppCompatTextView>(R.id.title, view)
            if (title != null) {
              missingId = R.id.titleMock
              if (ViewFinder.findChildViewById<AppCompatTextView>(R.id.titleMock, view) != null) {
                return SubscriptionHeaderBinding(image, title, view as ConstraintLayout)
              }
            }
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
    }
  }
}
