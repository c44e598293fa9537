// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.banner

import android.view.View
import com.yandex.mobile.ads.common.AdRequestError

/** A mediation network's banner adapter; only its listener is used here. */
abstract class MediatedBannerAdapter {
    /** Told by a banner adapter what became of its banner. */
    interface MediatedBannerAdapterListener {
        fun onAdClicked()

        fun onAdFailedToLoad(error: AdRequestError)

        fun onAdImpression()

        fun onAdLeftApplication()

        fun onAdLoaded(view: View)
    }
}
