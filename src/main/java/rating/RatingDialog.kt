package rating

import androidx.appcompat.app.AppCompatActivity

/**
 * Written from AppActivity's call. Whether a rating prompt is due is app.rating.RatingPrompter's
 * decision, and RatingPrompter waits in held/ on use cases no file declares
 * (IsUserSubscribedUseCase, GetUserUseCase, SuspendAction); until it is joined no prompt is due.
 */
suspend fun showRatingDialogIfNeeded(activity: AppCompatActivity) = Unit
