// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.nativeads

/** The views a native ad is shown in. */
class NativeAdViewBinder
