package app.rating

import android.app.Application
import analytics.metrica.CompositeMetrica
import app.billing.BillingManager as SuspendAction
import app.coroutine.continuation.FlagChecker as IsUserSubscribedUseCase
import app.coroutine2.GetAllPictures
import app.feature.ObserveCharacterList
import app.prefs.AppPreferences
import app.usecase.LibraryUseCase
import app.usecase2.EmailAuthContinuation as GetUserUseCase
import app.util.AppUtils
import app.world.FeatureListLoader
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.User
import logging.Logger

/**
 * Decides whether the rating prompt should be shown and for which user segment.
 */
class RatingPrompter(
    private val application: Application,
    val preferences: AppPreferences,
    private val getBooksUseCase: LibraryUseCase,
    private val hasAnyCharacterUseCase: ObserveCharacterList,
    private val hasAnyCharacterPictureUseCase: GetAllPictures,
    private val hasCustomWorldFeatureUseCase: FeatureListLoader,
    private val isUserSubscribedUseCase: IsUserSubscribedUseCase,
    private val getUserUseCase: GetUserUseCase,
    billingManager: SuspendAction,
    private val analytics: CompositeMetrica,
) {

    // Read once and reset: skips the subscribed-user prompt in the first session after a purchase.
    private var firstSessionAfterPurchase = preferences.preferences
        .booleanPref("RATING_FIRST_SESSION_AFTER_PURCHASE", false)
        .value.also { shouldReset ->
            if (shouldReset) {
                // The flag is cleared when the instance is built, so only the first instance after
                // it is set sees true.
                preferences.preferences.booleanPref("RATING_FIRST_SESSION_AFTER_PURCHASE", false).value = false
            }
        }

    /**
     * Returns the user segment to prompt for a rating, or null when no prompt is due.
     */
    suspend fun shouldShowRating(): UserSegment? {
        val now = AppUtils.getNtpTimeMillis()
        val lastRequest = preferences.preferences.longPref("RATING_LAST_REQUEST").value
        // The shared cooldown must pass before either segment's own cooldown is checked.
        if (!isCooldownElapsed(now, lastRequest)) return null

        val ctx = buildDebugContext()
        val books = ctx.books
        val user = ctx.user

        // Subscribed users are only checked for the subscribed segment, never the active one.
        return if (ctx.isSubscribed) {
            checkSubscribedUser(now, ctx)
        } else {
            checkActiveUser(now, books, user)
        }
    }

    /**
     * Checks whether any non-deleted book has a cover,
     * or a custom world feature exists, or a character has a picture.
     */
    private suspend fun hasCoveredBook(books: List<Book>): Boolean {
        // Missing data counts as absent for both signals.
        val hasCustomWorldFeature = hasCustomWorldFeatureUseCase().data ?: false
        val hasCharacterPicture = hasAnyCharacterPictureUseCase().data ?: false
        // Any one signal is enough. A book needs a cover object, a non-blank URL or a non-blank
        // UUID.
        return books.any { book ->
            !book.isDeleted &&
                (book.cover != null || !book.coverUrl.isNullOrBlank() || !book.coverUuid.isNullOrBlank())
        } || hasCustomWorldFeature || hasCharacterPicture
    }

    /**
     * Returns whether the user's trial period is active, null if there is no user,
     * or false if the check fails.
     */
    private suspend fun fetchTrialStatus(): Boolean? {
        return try {
            getUserUseCase().data?.isTrialPeriodActive
        } catch (e: Exception) {
            Logger.w()
            false
        }
    }

    private suspend fun buildDebugContext(): DebugContext {
        // Missing data counts as an empty library, and deleted books are dropped.
        val books = getBooksUseCase().data.orEmpty().filter { !it.isDeleted }
        val user = getUserUseCase().data
        // Missing data counts as not subscribed.
        val isSubscribed = isUserSubscribedUseCase().data == true
        val hasPaidFeatures = hasCoveredBook(books)
        val hasCharacter = hasAnyCharacterUseCase().data ?: false

        // The installer lookup may throw; that counts as not installed from Play.
        val installedFromPlay = try {
            val context = application
            val installerPackage = context.packageManager.getInstallerPackageName(context.packageName)
            installerPackage == "com.android.vending"
        } catch (_: Exception) {
            false
        }

        return DebugContext(books, user, isSubscribed, hasPaidFeatures, hasCharacter, installedFromPlay)
    }

    private suspend fun checkActiveUser(now: Long, books: List<Book>, user: User?): UserSegment? {
        val lastRequest =
            preferences.preferences.longPref("RATING_LAST_ACTIVE_REQUEST").value
        if (!isCooldownElapsed(now, lastRequest)) return null

        // Both a book and a character are required.
        if (books.isEmpty()) return null

        val hasCharacter = hasAnyCharacterUseCase().data ?: false
        if (!hasCharacter) return null

        // Reject very fresh users (created < 24 h ago); small timestamps are in seconds.
        if (user != null) {
            val createdAt = user.createdAt
            if (createdAt != null) {
                // Values up to 10_000_000_000 are taken as seconds, e.g. 1_700_000_000 becomes
                // 1_700_000_000_000 ms.
                val createdMs = if (createdAt in 0L..10_000_000_000L) createdAt * 1000 else createdAt
                // 86_400_000 ms is 24 hours.
                if (now - createdMs < 86_400_000L) return null
            }
        }

        return UserSegment.ACTIVE_USER
    }

    private suspend fun checkSubscribedUser(now: Long, ctx: DebugContext): UserSegment? {
        val lastRequestAt =
            preferences.preferences.longPref("RATING_LAST_SUBSCRIBED_REQUEST").value
        if (!isCooldownElapsed(now, lastRequestAt)) return null

        if (firstSessionAfterPurchase) return null
        if (!ctx.hasPaidFeatures) return null

        // No user means no prompt. A failed check returns false, so it counts as not in trial.
        val isTrial = fetchTrialStatus() ?: return null
        // Only subscribers outside a trial period get the subscribed prompt.
        if (!isTrial) {
            return UserSegment.SUBSCRIBED_USER
        } else {
            return null
        }
    }

    private companion object {
        // 90 days in milliseconds.
        fun isCooldownElapsed(now: Long, lastRequest: Long) =
            lastRequest == 0L || now - lastRequest >= 7_776_000_000L
    }
}
