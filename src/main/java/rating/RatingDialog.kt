package rating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.rating.AppContext
import com.qualeren.app.R
import org.koin.android.ext.android.get

/**
 * Written from AppActivity's call: while the activity lives, shows the rating prompt each time the
 * library finds one due (LibraryPresenterSuspendLambda 3 asks app.rating.RatingPrompter and
 * LibraryPresenter.handleTrigger hands it over). Rating opens the app's store page, as the first
 * commit's review request does when no in-app review can be shown.
 */
suspend fun showRatingDialogIfNeeded(activity: AppCompatActivity) {
    for (segment in activity.get<AppContext>().ratingRequests) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.rating_prompt)
            .setPositiveButton(android.R.string.ok) { _, _ -> openStorePage(activity) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

private fun openStorePage(activity: AppCompatActivity) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
    try {
        activity.startActivity(intent.setPackage("com.android.vending"))
    } catch (e: ActivityNotFoundException) {
    }
}
