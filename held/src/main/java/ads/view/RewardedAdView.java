package ads.view;

import app.ui.error.RewardedAdConfig;

import moxy.MvpView;

/**
 * Moxy view contract; calls pass through RewardedAdViewState, which queues them by strategy.
 */
public interface RewardedAdView extends MvpView {

    void showRewardedAd(final long duration, final RewardedAdConfig adConfig);

    void goToLoginScreen();
}
