package rating

import androidx.appcompat.app.AppCompatActivity

/**
 * Written from AppActivity's call. Whether a rating prompt is due is app.rating.RatingPrompter's
 * decision (in Koin); the library screen asks it and shows the prompt (LibraryPresenterSuspendLambda
 * 3, held with the library's list), so nothing is shown from here.
 */
suspend fun showRatingDialogIfNeeded(activity: AppCompatActivity) = Unit
