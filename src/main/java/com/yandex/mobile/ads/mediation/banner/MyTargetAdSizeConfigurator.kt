/*
 * Chooses a myTarget banner size from server and local dimensions by the same rules as the AdMob
 * configurator: server values win only when all four exist and the local size is at least as large
 * in both dimensions, and the chosen size must fit the screen. The width and height are then
 * mapped onto myTarget's size types by the private calculateAdSize overload, which shares its name
 * with the public entry point but takes plain dimensions.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.my.target.ads.MyTargetView.AdSize
import com.yandex.mobile.ads.mediation.base.MyTargetMediationDataParser
import com.yandex.mobile.ads.mediation.base.MyTargetScreenSizeProvider

class MyTargetAdSizeConfigurator {
    
    private val myTargetScreenSizeProvider = MyTargetScreenSizeProvider()

    fun calculateAdSize(context: Context, mediationDataParser: MyTargetMediationDataParser): AdSize? {
        val serverAdWidth = mediationDataParser.parseServerAdWidth()
        val serverAdHeight = mediationDataParser.parseServerAdHeight()
        val localAdWidth = mediationDataParser.parseLocalAdWidth()
        val localAdHeight = mediationDataParser.parseLocalAdHeight()
        return if (shouldUseServerAdSize(serverAdWidth, serverAdHeight, localAdWidth, localAdHeight)) {
            configureAdSize(context, serverAdWidth, serverAdHeight)
        } else {
            configureAdSize(context, localAdWidth, localAdHeight)
        }
    }
    
    private fun shouldUseServerAdSize(serverAdWidth: Int?, serverAdHeight: Int?,
                                      localAdWidth: Int?, localAdHeight: Int?): Boolean {
        return serverAdWidth != null && serverAdHeight != null && localAdWidth != null && localAdHeight != null
                && localAdWidth >= serverAdWidth && localAdHeight >= serverAdHeight
    }
    
    private fun configureAdSize(context: Context, adWidth: Int?, adHeight: Int?): AdSize? {
        return if (adWidth != null && adHeight != null && isAdInScreenBounds(context, adWidth, adHeight)) {
            // This calls the private Int overload, not the public method, so there is no
            // recursion.
            calculateAdSize(context, adWidth, adHeight)
        } else {
            null
        }
    }
    
    private fun isAdInScreenBounds(context: Context, adWidth: Int, adHeight: Int): Boolean {
        val screenWidth = myTargetScreenSizeProvider.getScreenWidth(context)
        val screenHeight = myTargetScreenSizeProvider.getScreenHeight(context)
        return adWidth <= screenWidth && adHeight <= screenHeight
    }
    
    private fun calculateAdSize(context: Context, adWidth: Int, adHeight: Int): AdSize? {
        // Exact standard sizes are matched first, so 728x90, 320x50 and 300x250 map to fixed
        // constants; any other size at least 50 high, such as 400x60, gets an orientation-based
        // size from myTarget, and anything lower, such as 400x40, gives null even though it fit
        // the screen.
        return if (adWidth == BANNER_WIDTH_728 && adHeight == BANNER_HEIGHT_90) {
            AdSize.ADSIZE_728x90
        } else if (adWidth == BANNER_WIDTH_320 && adHeight == BANNER_HEIGHT_50) {
            AdSize.ADSIZE_320x50
        } else if (adWidth == BANNER_WIDTH_300 && adHeight == BANNER_HEIGHT_250) {
            AdSize.ADSIZE_300x250
        } else if (adHeight >= MIN_BANNER_HEIGHT) {
            AdSize.getAdSizeForCurrentOrientation(adWidth, adHeight, context)
        } else {
            null
        }
    }

    companion object {
        /**
         * MIN_BANNER_HEIGHT only gates the orientation-based branch; the fixed size matches are
         * checked before it.
         */
        private const val MIN_BANNER_HEIGHT = 50
        private const val BANNER_WIDTH_728 = 728
        private const val BANNER_WIDTH_320 = 320
        private const val BANNER_WIDTH_300 = 300
        private const val BANNER_HEIGHT_90 = 90
        private const val BANNER_HEIGHT_50 = 50
        private const val BANNER_HEIGHT_250 = 250
    }
}
