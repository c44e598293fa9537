/*
 * Makes part of a text clickable; a tap opens the provider's link with an ACTION_VIEW intent
 * started from the fragment. The span is drawn underlined in colorText instead of the default link
 * colour. If no app handles the link, startActivity throws ActivityNotFoundException, and nothing
 * here catches it.
 */
package app.subscriptions

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.qualeren.app.R

class ProviderLinkSpan(
    val providerInfo: ProviderInfo,
    val fragment: InactiveSubscriptionFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(providerInfo.link)
            }
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.apply {
            isUnderlineText = true
            // requireContext throws if the fragment is no longer attached when the text is
            // redrawn.
            color = ContextCompat.getColor(fragment.requireContext(), R.color.colorText)
        }
    }
}
