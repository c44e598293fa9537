// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.nativeads

import android.graphics.drawable.Drawable

/** An image of a mediated native ad: its address, size and drawable. */
class MediatedNativeAdImage private constructor(
    val url: String,
    val width: Int,
    val height: Int,
    val drawable: Drawable?
) {
    class Builder(private val url: String) {
        private var width = 0
        private var height = 0
        private var drawable: Drawable? = null

        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setDrawable(drawable: Drawable?) = apply { this.drawable = drawable }

        fun build() = MediatedNativeAdImage(url, width, height, drawable)
    }
}
