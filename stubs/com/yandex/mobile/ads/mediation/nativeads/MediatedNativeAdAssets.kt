// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.nativeads

/** The texts and images of a mediated native ad. */
class MediatedNativeAdAssets private constructor(
    val body: String?,
    val callToAction: String?,
    val domain: String?,
    val icon: MediatedNativeAdImage?,
    val image: MediatedNativeAdImage?,
    val media: MediatedNativeAdMedia?,
    val price: String?,
    val rating: String?,
    val title: String?
) {
    class Builder {
        private var body: String? = null
        private var callToAction: String? = null
        private var domain: String? = null
        private var icon: MediatedNativeAdImage? = null
        private var image: MediatedNativeAdImage? = null
        private var media: MediatedNativeAdMedia? = null
        private var price: String? = null
        private var rating: String? = null
        private var title: String? = null

        fun setBody(body: String?) = apply { this.body = body }
        fun setCallToAction(callToAction: String?) = apply { this.callToAction = callToAction }
        fun setDomain(domain: String?) = apply { this.domain = domain }
        fun setIcon(icon: MediatedNativeAdImage?) = apply { this.icon = icon }
        fun setImage(image: MediatedNativeAdImage?) = apply { this.image = image }
        fun setMedia(media: MediatedNativeAdMedia?) = apply { this.media = media }
        fun setPrice(price: String?) = apply { this.price = price }
        fun setRating(rating: String?) = apply { this.rating = rating }
        fun setTitle(title: String?) = apply { this.title = title }

        fun build() = MediatedNativeAdAssets(body, callToAction, domain, icon, image, media, price, rating, title)
    }
}
