/*
 * Moxy view contract with two calls: show a rewarded ad and open login.
 */
package ads.view;

import app.ui.error.RewardedAdType;

import moxy.MvpView;

public interface RewardedAdView extends MvpView {

    void showRewardedAd(final long duration, final RewardedAdType adConfig);

    void goToLoginScreen();
}
