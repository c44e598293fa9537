/*
 * Sets the given NativeAdView to not clickable and changes nothing else on it.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.nativead.NativeAdView

class AdMobPostBindViewCorrector {

    companion object {
        private const val NOT_CLICKABLE = false
    }

    fun correctAdView(nativeAdView: NativeAdView) {
        nativeAdView.isClickable = NOT_CLICKABLE
    }
}
