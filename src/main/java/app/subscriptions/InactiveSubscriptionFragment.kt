/*
 * Shows the subscription screen for a user whose plan is not active. The page holds a slider with
 * a header and four feature slides under a dots indicator, and a message naming the store the
 * subscription belongs to. The layout comes from SubscriptionBindingInflater. The store is picked
 * from the stored user's subscription provider code, and the management phrase in the message
 * becomes a ProviderLinkSpan that opens that store's subscription page.
 */
package app.subscriptions

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import app.ui.base.BaseItem
import insets.applyInsets
import app.prefs.AppPreferences
import app.ui.adapter.SubscriptionFeatureItem
import app.ui.adapter.SubscriptionHeaderItem
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentActiveSubscriptionBinding
import com.mikepenz.fastadapter.FastAdapter
import org.koin.android.ext.android.get
import com.mikepenz.fastadapter.adapters.ItemAdapter

class InactiveSubscriptionFragment
    : BaseFragment<FragmentActiveSubscriptionBinding>() {
    override val bindingInflater = SubscriptionBindingInflater
    // Both adapters are created once per fragment instance; the slides are added to itemAdapter in
    // onViewCreated.
    val itemAdapter by lazy { ItemAdapter<BaseItem<*>>() }
    val fastAdapter by lazy { FastAdapter.with(itemAdapter) }
    // The stored user is read once, when the view is created. Later changes do not update the
    // text.
    val userModel by lazy { get<AppPreferences>().store }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            content.applyInsets(bottom = true)
            toolbar.root.applyInsets(top = true)
            with(toolbar) {
                headerView.text = getString(R.string.pro_plan_label_inactive)
                buttonToolbarLeft.apply {
                    isVisible = true
                    setImageResource(R.drawable.ic_back)
                    setOnClickListener { onRefresh() }
                }
            }

            slider.adapter = fastAdapter
            // The indicator is bound after slider.adapter is set, so it can read the page count.
            dotsIndicator.setViewPager2(slider)

            itemAdapter.add(SubscriptionHeaderItem(0))
            itemAdapter.add(
                SubscriptionFeatureItem(
                    R.drawable.bg_slider_ad,
                    R.string.benefits_header_1,
                    R.string.benefits_text_1,
                    0
                )
            )
            itemAdapter.add(
                SubscriptionFeatureItem(
                    R.drawable.bg_slider_gallery,
                    R.string.benefits_header_2,
                    R.string.benefits_text_2,
                    0
                )
            )
            itemAdapter.add(
                SubscriptionFeatureItem(
                    R.drawable.bg_slider_world,
                    R.string.benefits_header_3,
                    R.string.benefits_text_3,
                    0
                )
            )
            itemAdapter.add(
                SubscriptionFeatureItem(
                    R.drawable.bg_slider_cover,
                    R.string.benefits_header_4,
                    R.string.benefits_text_4,
                    0
                )
            )

            // Provider code 1 maps to AppGallery and 2 to App Store; null, a missing subscription
            // or any other code falls back to Google Play.
            val provider = when (userModel.get()?.subscription?.provider) {
                1 -> ProviderInfo(
                    label = "AppGallery",
                    link = "huawei://com.huawei.appmarket/subscriptions",
                )
                2 -> ProviderInfo(
                    label = "App Store",
                    link = "https://apps.apple.com/account/subscriptions"
                )
                else -> ProviderInfo(
                    label = "Google Play",
                    link = "https://play.google.com/store/account/subscriptions"
                )
            }

            // The message is the provider line followed on a new line by the management phrase,
            // which the span below is located by.
            val text =
                getString(R.string.active_subscription_text, provider.label) + "\n" + getString(
                    R.string.subscription_management
                )

            val spannable = SpannableString(text)
            val manageWord = getString(R.string.subscription_management)
            // indexOf finds the first occurrence, so the span goes there. For a six-character
            // phrase found at index 40, the span covers 40 to 46.
            val startIndex = text.indexOf(manageWord)
            val endIndex = startIndex + manageWord.length
            val clickableSpan = ProviderLinkSpan(
                fragment = this@InactiveSubscriptionFragment,
                providerInfo = provider
            )
            // When the phrase is not found, indexOf returns -1 and the text is shown without a
            // link.
            if (startIndex >= 0) spannable.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            activeMessage.text = spannable
            // Without LinkMovementMethod, the TextView would not deliver taps to the
            // ClickableSpan.
            activeMessage.movementMethod = LinkMovementMethod.getInstance()

        }
    }
}
