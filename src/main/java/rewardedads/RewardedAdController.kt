/*
 * Loads a Yandex rewarded ad for the current activity under a timeout from RewardedTimeout. Each
 * scheduleTimeout call clears the previous load, starts the timeout, and requests the ad unit
 * chosen by reward type. The results go to a RewardedLoadListener tagged with an attempt number.
 * onTimeout tears down the loader and ad, and onRewardedClosed also cancels the timer and drops
 * the activity.
 */
package rewardedads

import app.ui.error.AdFlowPresenter
import app.ui.error.RewardedAdType
import adload.RewardedLoadListener
import com.qualeren.app.R
import com.qualeren.app.ui.AppActivity
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import app.rewarded.RewardedTimeout
import app.exec.IoDispatcher

open class RewardedAdController(timeout: IoDispatcher) : RewardedTimeout(timeout) {
    var activity: AppActivity? = null
    var loader: RewardedAdLoader? = null
    var rewardedAd: RewardedAd? = null
    var rewardEarned = false
    var dismissed = false
    /**
     * Each scheduled load increments this and hands the new value to its listener, so attempts are
     * numbered 1, 2, 3.
     */
    var loadAttempt = 0

    override fun onTimeout() {
        loader?.cancelLoading()
        loader = null
        // The listener is detached before the ad reference is dropped.
        rewardedAd?.setAdEventListener(null)
        rewardedAd = null
        dismissed = true
    }

    override fun onRewardedClosed() {
        cancelTimeout()
        onTimeout()
        activity = null
    }

    override fun scheduleTimeout(rewardedType: RewardedAdType, presenter: AdFlowPresenter) {
        // This clears any earlier loader and ad and sets dismissed; the flags are reset only after
        // the activity check passes.
        onTimeout()
        val currentActivity = activity
        if (currentActivity == null) {
            // With no activity no ad can load, so the presenter shows its details at once and no
            // timeout is started.
            presenter.showDetails()
            return
        }
        val attemptId = ++loadAttempt
        rewardEarned = false
        dismissed = false
        // The timeout starts before the ad request is sent.
        super.scheduleTimeout(rewardedType, presenter)
        val newLoader = RewardedAdLoader(currentActivity)
        loader = newLoader
        newLoader.loadAd(
            AdRequest.Builder(currentActivity.getString(
                when (rewardedType) {
                    RewardedAdType.EXPORT_BOOK -> R.string.yandex_ads_rewarded_export_book_id
                    RewardedAdType.CREATE_NEW_LABEL -> R.string.yandex_ads_rewarded_create_new_label_id
                    RewardedAdType.SET_CHARACTER_IMAGE -> R.string.yandex_ads_rewarded_set_character_image_id
                    RewardedAdType.VIEW_RELATIONSHIP_DIAGRAM -> R.string.yandex_ads_rewarded_view_relationship_diagram_id
                }
            )).build(),
            RewardedLoadListener(attemptId, this, presenter, currentActivity)
        )
    }

    companion object {
        fun logYandexError(controller: RewardedAdController?, message: String) {
            val full = "Yandex rewarded error: $message"
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(full)
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("yandex_ads_last_error", full)
        }
    }
}
