/*
 * Shows one subscription feature row in one of two layouts, chosen by kind. Kind 0 selects the
 * active-subscription layout and binding; any other value selects the regular one. layoutId,
 * createBinding and bind must agree on kind, because bind casts to the binding class that
 * createBinding built for that kind. Both variants fill an image, a title and a subtitle from
 * resource ids.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActiveSubscriptionFeatureBinding
import app.binding.SubscriptionFeatureBinding
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseItem
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R

/**
 * iconRes, titleRes and subtitleRes are resource ids passed unchanged to setImageResource and
 * setText.
 */
class SubscriptionFeatureItem(
  private val iconRes: Int,
  private val titleRes: Int,
  private val subtitleRes: Int,
  private val kind: Int
) : BaseItem<ViewBinding>() {

  override val layoutId: Int
    get() = when (kind) {
      0 -> R.id.activeSubscriptionFeatureItem
      else -> R.id.subscriptionFeatureItem
    }

  override fun bind(
    binding: ViewBinding,
    payloads: List<Any>
  ) {
    when (kind) {
      0 -> {
        // The cast throws if the binding was built for the other kind.
        binding as ActiveSubscriptionFeatureBinding
        binding.image.setImageResource(iconRes)
        binding.title.setText(titleRes)
        binding.subtitle.setText(subtitleRes)
      }

      else -> {
        binding as SubscriptionFeatureBinding
        binding.image.setImageResource(iconRes)
        binding.title.setText(titleRes)
        binding.subtitle.setText(subtitleRes)
      }
    }
  }

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
    when (kind) {
      0 -> {
        val view = inflater.inflate(R.layout.item_active_subscription_feature, parent, false)
        // missingId follows the lookup in progress, so the exception names the first missing view.
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
        if (image != null) {
          missingId = R.id.subtitle
          val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.subtitle)
          if (subtitle != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            if (title != null) {
              // Arguments go in the order image, subtitle, title, which is not the order they are
              // looked up in.
              return ActiveSubscriptionFeatureBinding(view as ConstraintLayout, image, subtitle, title)
            }
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }

      else -> {
        // The regular variant checks the same three ids as the active variant, against a different
        // layout.
        val view = inflater.inflate(R.layout.item_subscription_feature, parent, false)
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
        if (image != null) {
          missingId = R.id.subtitle
          val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.subtitle)
          if (subtitle != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            if (title != null) {
              return SubscriptionFeatureBinding(view as ConstraintLayout, image, subtitle, title)
            }
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
    }
  }
}
