/*
 * Chooses an AdMob banner size from widths and heights parsed from server and local mediation
 * data, then checks it against the screen. The server size wins only when all four values exist
 * and the local size is at least as large in both dimensions; otherwise the local size is tried.
 * The chosen size becomes an AdSize only if both of its values are present and fit within the
 * screen; otherwise the result is null and the other size is not tried.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser
import com.yandex.mobile.ads.mediation.base.AdMobScreenSizeProvider
import com.google.android.gms.ads.AdSize

class AdMobAdSizeConfigurator {
    
    private val adMobScreenSizeProvider = AdMobScreenSizeProvider()
    
    fun calculateAdSize(context: Context, mediationDataParser: AdMobMediationDataParser): AdSize? {
        val serverAdWidth = mediationDataParser.parseServerAdWidth()
        val serverAdHeight = mediationDataParser.parseServerAdHeight()
        val localAdWidth = mediationDataParser.parseLocalAdWidth()
        val localAdHeight = mediationDataParser.parseLocalAdHeight()
        // For example, server 320x50 with local 360x100 uses 320x50, but server 320x50 with local
        // 300x250 uses 300x250 because 300 is narrower than 320.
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
            AdSize(adWidth, adHeight)
        } else {
            null
        }
    }
    
    private fun isAdInScreenBounds(context: Context, adWidth: Int, adHeight: Int): Boolean {
        val screenWidth = adMobScreenSizeProvider.getScreenWidth(context)
        val screenHeight = adMobScreenSizeProvider.getScreenHeight(context)
        return adWidth <= screenWidth && adHeight <= screenHeight
    }
}
