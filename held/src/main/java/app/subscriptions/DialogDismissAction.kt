/*
 * Handles a dialog callback according to kind: every path dismisses the dialog and then launches
 * the presenter's loadPrices in presenterScope. Any kind other than 0 first tries to navigate to a
 * link, and ignores ActivityNotFoundException.
 */
package app.subscriptions

import android.content.ActivityNotFoundException
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import dialog.DismissableDialog
import kotlinx.coroutines.launch
import moxy.presenterScope
import navigation.NavLinkCommand

internal class DialogDismissAction(
    private val fragment: SubscriptionsFragment,
    private val kind: Int,
) : (DismissableDialog) -> Unit {

    override fun invoke(dialog: DismissableDialog) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                val presenter = fragment.presenter
                presenter.presenterScope.launch { presenter.loadPrices() }
            }
            else -> {
                dialog.dismiss()
                // Catching ActivityNotFoundException here lets the price reload below still run
                // when no app can handle the link.
                try {
                    val linkArgs = com.google.firebase.messaging.i_2(
                        "https://appgallery.cloud.huawei.com/uowap/index.html#/detailApp/C109309655?appId=C109309655>",
                        2,
                    )
                    fragment.navigate(NavLinkCommand("actionOpenLink", linkArgs))
                } catch (e: ActivityNotFoundException) {
                    // No app can open the link
                }
                val presenter = fragment.presenter
                presenter.presenterScope.launch { presenter.loadPrices() }
            }
        }
    }
}
