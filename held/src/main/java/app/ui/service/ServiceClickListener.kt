package app.ui.service

import android.view.View
import com.qualeren.app.R
import com.google.firebase.messaging.i_2
import navigation.ActionScreen

/**
 * Index 0 goes back, 1 opens the privacy policy, 2 opens the terms of service, and any other value
 * opens the developed-by link.
 */
class ServiceClickListener(
    val fragment: ServiceFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.getRouter().back()
            }

            1 -> {
                // Any exception while reading the link or navigating is caught and ignored, so the
                // tap does nothing.
                try {
                    val url = fragment.getString(R.string.link_privacy_policy)
                    val creator = i_2(url, 2)
                    fragment.navigateTo(ActionScreen("actionOpenLink", creator))
                } catch (ex: Exception) {
                }
            }

            2 -> {
                try {
                    val url = fragment.getString(R.string.link_terms_of_service)
                    val creator = i_2(url, 2)
                    fragment.navigateTo(ActionScreen("actionOpenLink", creator))
                } catch (ex: Exception) {
                }
            }

            else -> {
                // This branch has no try, so exceptions here reach the caller.
                val url = fragment.getString(R.string.developed_by_link)
                val creator = i_2(url, 2)
                fragment.openScreen(ActionScreen("actionOpenLink", creator))
            }
        }
    }
}
