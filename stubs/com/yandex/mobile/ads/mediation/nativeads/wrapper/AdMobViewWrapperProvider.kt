// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.view.View
import android.widget.FrameLayout

/** Picks how an ad view is wrapped into AdMob's ad view: a frame layout directly, any other view as a custom view. */
class AdMobViewWrapperProvider {
    fun getAdMobWrapper(adView: View): Any =
        if (adView is FrameLayout) AdMobFrameLayoutWrapper() else AdMobCustomViewWrapper()
}
