package com.google.android.gms.internal.ads

/** Stand-in for the ad SDK's internal error record (code, message, domain). */
class zzfnl(val code: Int, val message: String?, val domain: String?) {
    companion object {
        @JvmStatic
        fun zzd(code: Int, message: String?, domain: String?): zzfnl = zzfnl(code, message, domain)
    }
}
