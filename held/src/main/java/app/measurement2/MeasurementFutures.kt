/*
 * Declares the future-returning attribution call and a factory that builds the client-backed
 * implementation only on SDK 30 or later with an AdServices version of at least 5. On any other
 * device the factory returns null, so callers must be ready to skip measurement.
 */
package app.measurement2

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.InputEvent

import adservices.AdServicesVersion

import futures.ResultFuture

import measurement.MeasurementClient

/**
 * Future-based access to the measurement API.
 */
abstract class MeasurementFutures {
    abstract fun registerAttribution(
        attributionSource: Uri,
        event: InputEvent?
    ): ResultFuture<*>

    companion object {
        /**
         * Returns null unless the SDK is 30 or later and the AdServices version is at least 5.
         */
        @JvmStatic
        fun create(context: Context): MeasurementFuturesImpl? {
            val sdkInt = Build.VERSION.SDK_INT
            val adServices = AdServicesVersion
            if (sdkInt >= 30) {
                adServices.version()
            }
            // Below SDK 30 the inner if yields 0 and the version is never read. For example, SDK
            // 29 gives 0, which fails the test against 5.
            val measurementManager = if ((if (sdkInt >= 30) adServices.version() else 0) >= 5) {
                MeasurementClient(context)
            } else {
                null
            }
            if (measurementManager != null) {
                return MeasurementFuturesImpl(measurementManager)
            }
            return null
        }
    }
}
