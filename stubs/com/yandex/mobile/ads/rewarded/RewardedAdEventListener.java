// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdError;

/** Events of a shown rewarded ad; the stand-in never shows one, so none of these is ever called. */
public interface RewardedAdEventListener {
    default void onAdShown() {
    }

    default void onAdFailedToShow(AdError adError) {
    }

    default void onAdDismissed() {
    }

    default void onRewarded(Reward reward) {
    }
}
