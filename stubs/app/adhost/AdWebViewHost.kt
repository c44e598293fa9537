package app.adhost

import android.content.Context

/**
 * Stand-in for the ad SDK's web-view ad host (the SDK's internals are not served): its base URL,
 * context, listener and height, as the shared WebViewClient's ad mode reads them.
 */
open class AdWebViewHost(val context: Context, val baseUrl: String) {

    var adListener: AdListener? = null
    var adHeight = 0

    fun updateAdHeight(height: Int) {
        adHeight = height
    }

    /** The ad SDK's listener of one web-view ad, under its SDK names. */
    interface AdListener {
        fun zzb(code: Int)
        fun zzc(error: Any?)
        fun zzd()
        fun zze()
        fun zzg()
    }
}
