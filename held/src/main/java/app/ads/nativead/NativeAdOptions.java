/*
 * Immutable set of native ad request settings. The constructor copies every setting from a
 * NativeAdOptionsBuilder into public final fields, so the builder must be fully configured before
 * this object is built.
 */
package app.ads.nativead;

import app.ads.core.CacheRepository;

import app.runnables.NativeAdOptionsBuilder;

public final class NativeAdOptions {
    public final boolean requestMultipleImages;

    public final int adChoicesPlacement;

    public final int mediaAspectRatio;

    public final boolean returnUrlsForImageAssets;

    public final int imageOrientation;

    public final CacheRepository videoOptions;

    public final boolean customMuteThisAd;

    public NativeAdOptions(NativeAdOptionsBuilder builder) {
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        this.imageOrientation = builder.imageOrientation;
        // The builder's video options are cast to CacheRepository, so a builder holding any other
        // non-null type fails here with ClassCastException.
        this.videoOptions = (CacheRepository)builder.videoOptions;
        this.customMuteThisAd = builder.customMuteThisAd;
    }
}
