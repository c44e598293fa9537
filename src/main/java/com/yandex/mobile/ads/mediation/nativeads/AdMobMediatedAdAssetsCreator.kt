/*
 * Converts a NativeAd into MediatedNativeAdAssets by reading each of its fields into one builder.
 * Icon, image, media and rating go through helpers that return null for anything missing or
 * unusable, so the builder gets null rather than partial values.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.nativead.NativeAd

class AdMobMediatedAdAssetsCreator {

    private fun getMedia(nativeAd: NativeAd): MediatedNativeAdMedia? {
        val mediaContent = nativeAd.getMediaContent()
        // Media is built only for video content, with the aspect ratio as its sole value. A
        // NativeAd with only still images gets no media.
        if (mediaContent == null || !mediaContent.hasVideoContent()) {
            return null
        }
        val aspectRatio = mediaContent.aspectRatio
        return MediatedNativeAdMedia.Builder(aspectRatio).build()
    }

    private fun getIcon(icon: NativeAd.Image?): MediatedNativeAdImage? {
        return icon?.let { getNativeAdImage(it) }
    }

    private fun getImage(images: MutableList<out NativeAd.Image>?): MediatedNativeAdImage? {
        // Only the first image is used, and a null or empty list yields no image.
        val image = images?.firstOrNull()
        return image?.let { getNativeAdImage(it) }
    }

    private fun getNativeAdImage(image: NativeAd.Image): MediatedNativeAdImage? {
        val uri = image.uri
        val imageUri = uri?.toString()
        val drawable = image.drawable

        // An image needs both a drawable and a non-empty URI, or it is dropped. Its width and
        // height come from the drawable's intrinsic size.
        if (drawable == null || imageUri.isNullOrEmpty()) {
            return null
        }

        val builder = MediatedNativeAdImage.Builder(imageUri)
        builder.setWidth(drawable.intrinsicWidth)
        builder.setHeight(drawable.intrinsicHeight)
        builder.setDrawable(drawable)
        return builder.build()
    }

    private fun getStarRating(nativeAd: NativeAd): String? {
        val starRating = nativeAd.starRating
        // A rating of exactly 0.0 counts as missing, so 3.5 becomes "3.5" while 0.0 becomes null.
        val isInvalidRating = starRating == null || starRating == INVALID_RATING
        return if (!isInvalidRating) {
            starRating.toString()
        } else {
            null
        }
    }

    private fun getDomain(nativeAd: NativeAd): String? {
        // The store name wins, and the advertiser is used only when the store is null.
        return nativeAd.store ?: nativeAd.advertiser
    }

    fun createMediatedNativeAdAssets(nativeAd: NativeAd): MediatedNativeAdAssets {
        val builder = MediatedNativeAdAssets.Builder()
            .setBody(nativeAd.body)
            .setCallToAction(nativeAd.callToAction.toString())
            .setDomain(getDomain(nativeAd))
            .setIcon(getIcon(nativeAd.icon))
            .setImage(getImage(nativeAd.images))
            .setMedia(getMedia(nativeAd))
            .setPrice(nativeAd.price)
            .setRating(getStarRating(nativeAd))
            .setTitle(nativeAd.headline.toString())

        return builder.build()
    }

    companion object {
        private const val INVALID_RATING = 0.0
    }
}
