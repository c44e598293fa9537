// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.common;

/** Why a loaded ad could not be shown. */
public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
