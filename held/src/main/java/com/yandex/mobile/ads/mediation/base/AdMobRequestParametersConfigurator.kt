/*
 * Builds an ad request from mediation data parsed by AdMobMediationDataParser, and also replaces a
 * process-wide request configuration held by MobileAdsService. configureRequestParameters runs its
 * steps in a fixed order on one builder: content URL, keywords, consent extras, then the age tag,
 * and finally wraps the builder in an AdRequest. The content URL, keyword and consent steps write
 * into the builder. The age step leaves the builder alone and instead rewrites shared state under
 * a lock, so its effect outlasts this request.
 */
package com.yandex.mobile.ads.mediation.base

import android.os.Bundle
import android.os.RemoteException

import com.google.android.gms.ads.internal.client.zzff as RequestConfigurationParcel
import com.google.android.gms.internal.ads.t00 as AdsLog

import java.util.ArrayList

import mf.f_2 as AdRequest
import mf.f_2.a_2 as AdRequestBuilder
import mf.p_2 as RequestConfiguration

import sf.q2_2 as MobileAdsService

import tg.j_2 as Validator

class AdMobRequestParametersConfigurator(private val mediationDataParser: AdMobMediationDataParser) {

    /**
     * The age step runs last, so an invalid content URL throws before any shared configuration is
     * changed.
     */
    fun configureRequestParameters(): AdRequest {
        val requestBuilder = AdRequestBuilder()
        configureContentUrl(requestBuilder)
        configureKeywords(requestBuilder)
        configureUserConsent(requestBuilder)
        configureAgeRestrictedUser()
        return AdRequest(requestBuilder)
    }

    /**
     * Does nothing when parseKeywords returns null; otherwise each keyword is added in list order
     * to builder.a.a.
     */
    private fun configureKeywords(builder: AdRequestBuilder) {
        mediationDataParser.parseKeywords()?.let { keywords ->
            for (keyword in keywords) {
                builder.a.a.add(keyword)
            }
        }
    }

    /**
     * A null URL is skipped. A URL of 512 characters passes, while one of 513 throws
     * IllegalArgumentException naming both 512 and 513.
     */
    private fun configureContentUrl(builder: AdRequestBuilder) {
        mediationDataParser.parseContentUrl()?.let { contentUrl ->
            Validator.f("Content URL must be non-empty.", contentUrl)
            if (contentUrl.length > 512) {
                throw IllegalArgumentException(
                    String.format(
                        "Content URL must not exceed %d in length.  Provided length was %d.",
                        512,
                        contentUrl.length,
                    ),
                )
            }
            builder.a.h = contentUrl
        }
    }

    /**
     * Maps the parsed flag to a tag (null gives -1, false 0, true 1), then builds a new
     * configuration that keeps the other current values after sanitising them.
     */
    private fun configureAgeRestrictedUser() {
        mediationDataParser.parseAgeRestrictedUser().let { isAgeRestricted ->
            // -1 unspecified, 0 not child-directed, 1 child-directed
            var tagForChildDirectedTreatment = when (isAgeRestricted) {
                null -> -1
                false -> 0
                true -> 1
            }

            // Copy the current global configuration, dropping out-of-range values
            val currentConfiguration = MobileAdsService.c().g
            val listValues = ArrayList<String>()

            var currentTagForChildDirectedTreatment = currentConfiguration.a
            if (currentTagForChildDirectedTreatment != -1 &&
                currentTagForChildDirectedTreatment != 0 &&
                currentTagForChildDirectedTreatment != 1
            ) {
                AdsLog.f("Invalid value passed to setTagForChildDirectedTreatment: $currentTagForChildDirectedTreatment")
                currentTagForChildDirectedTreatment = -1
            }

            // Out-of-range values fall back to -1 and are logged, rather than failing the request.
            var tagForUnderAgeOfConsent = currentConfiguration.b
            if (tagForUnderAgeOfConsent != -1 && tagForUnderAgeOfConsent != 0 && tagForUnderAgeOfConsent != 1) {
                AdsLog.f("Invalid value passed to setTagForUnderAgeOfConsent: $tagForUnderAgeOfConsent")
                tagForUnderAgeOfConsent = -1
            }

            // Null, empty or unknown ratings all become null; only G, PG, T and MA are kept.
            var maxAdContentRating: String? = currentConfiguration.c
            if (maxAdContentRating != null && "" != maxAdContentRating) {
                if ("G" != maxAdContentRating &&
                    "PG" != maxAdContentRating &&
                    "T" != maxAdContentRating &&
                    "MA" != maxAdContentRating
                ) {
                    AdsLog.f("Invalid value passed to setMaxAdContentRating: $maxAdContentRating")
                    maxAdContentRating = null
                }
            } else {
                maxAdContentRating = null
            }

            listValues.clear()
            // A null list leaves listValues empty, so the new configuration never receives a null
            // list.
            currentConfiguration.d?.let { listValues.addAll(it) }

            if (tagForChildDirectedTreatment != -1 &&
                tagForChildDirectedTreatment != 0 &&
                tagForChildDirectedTreatment != 1
            ) {
                AdsLog.f("Invalid value passed to setTagForChildDirectedTreatment: $tagForChildDirectedTreatment")
                tagForChildDirectedTreatment = currentTagForChildDirectedTreatment
            }

            val requestConfiguration = RequestConfiguration(
                tagForChildDirectedTreatment,
                tagForUnderAgeOfConsent,
                maxAdContentRating,
                listValues,
            )

            // Store the new configuration and push it to the client when the tags changed
            val mobileAdsService = MobileAdsService.c()
            // The previous value is read and the new one stored inside the same lock on e, so no
            // other thread synchronizing on e can run between the comparison and the swap.
            synchronized(mobileAdsService.e) {
                val previousConfiguration = mobileAdsService.g
                mobileAdsService.g = requestConfiguration
                val client = mobileAdsService.f
                // Only a change in the two tags is passed on. For example, a previous tag of -1
                // replaced by 1 is pushed, but a change of rating or list alone is only stored.
                // Nothing is pushed while f is null.
                if (client != null &&
                    (previousConfiguration.a != tagForChildDirectedTreatment ||
                        previousConfiguration.b != tagForUnderAgeOfConsent)
                ) {
                    try {
                        client.I3(RequestConfigurationParcel(requestConfiguration))
                    } catch (e: RemoteException) {
                        AdsLog.d("Unable to set request configuration parcel.", e)
                    }
                }
            }
        }
    }

    /**
     * Only an explicit false adds the extras bundle with npa set to "1"; null and true add no
     * extras.
     */
    private fun configureUserConsent(builder: AdRequestBuilder) {
        if (mediationDataParser.parseUserConsent() == false) {
            builder.a(
                Bundle().apply {
                    putString(NON_PERSONALIZED_ADS, "1")
                },
            )
        }
    }

    companion object {
        private const val NON_PERSONALIZED_ADS = "npa"
    }
}
