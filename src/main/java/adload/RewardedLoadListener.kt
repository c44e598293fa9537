package adload

import app.ui.error.AdFlowPresenter
import com.qualeren.app.ui.AppActivity
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import rewardedads.RewardedAdController

/**
 * Takes the outcome of one load of [controller]. A load that is no longer the latest one, or that
 * ends after the flow was dismissed, is ignored.
 */
class RewardedLoadListener(
    private val attemptId: Int,
    private val controller: RewardedAdController,
    private val presenter: AdFlowPresenter,
    private val activity: AppActivity,
) : RewardedAdLoadListener {

    private val isStale: Boolean
        get() = attemptId != controller.loadAttempt || controller.dismissed

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        if (isStale) return
        controller.cancelTimeout()
        controller.loader = null
        controller.rewardedAd = rewardedAd
        rewardedAd.setAdEventListener(object : RewardedAdEventListener {
            override fun onRewarded(reward: Reward) {
                controller.rewardEarned = true
            }

            override fun onAdFailedToShow(adError: AdError) {
                RewardedAdController.logYandexError(controller, adError.description)
                controller.onTimeout()
                presenter.retry()
            }

            // The reward goes out only when the ad said it was earned before it was closed.
            // onTimeout drops the shown ad and marks the flow as ended.
            override fun onAdDismissed() {
                controller.onTimeout()
                if (controller.rewardEarned) presenter.showDetails() else presenter.showAdNotWatched()
            }
        })
        rewardedAd.show(activity)
    }

    /**
     * A failed load hands the request on to the next provider.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        if (isStale) return
        controller.cancelTimeout()
        controller.loader = null
        RewardedAdController.logYandexError(controller, error.description)
        presenter.retry()
    }
}
