// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.rewarded;

public interface Reward {
    int getAmount();

    String getType();
}
