/*
 * Routes the about-service screen's clicks by index: 0 leaves the screen through the router; 1 and
 * 2 open the privacy-policy and terms links; any other index opens the developed-by link. Each
 * link opens as an ACTION_VIEW intent through ActivityScreen.
 */
package app.ui.service

import android.content.Intent
import android.net.Uri
import android.view.View
import com.qualeren.app.R
import com.github.terrakok.cicerone.androidx.ActivityScreen

class ServiceClickListener(
    val fragment: ServiceFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.router.exit()
            }

            1 -> {
                // Exceptions from reading the string or navigating are caught and dropped, so a
                // failed open leaves the screen unchanged.
                try {
                    val url = fragment.getString(R.string.link_privacy_policy)
                    fragment.router.navigateTo(ActivityScreen("actionOpenLink") { Intent(Intent.ACTION_VIEW, Uri.parse(url)) })
                } catch (ex: Exception) {
                }
            }

            2 -> {
                try {
                    val url = fragment.getString(R.string.link_terms_of_service)
                    fragment.router.navigateTo(ActivityScreen("actionOpenLink") { Intent(Intent.ACTION_VIEW, Uri.parse(url)) })
                } catch (ex: Exception) {
                }
            }

            else -> {
                val url = fragment.getString(R.string.developed_by_link)
                fragment.router.navigateTo(ActivityScreen("actionOpenLink") { Intent(Intent.ACTION_VIEW, Uri.parse(url)) })
            }
        }
    }
}
