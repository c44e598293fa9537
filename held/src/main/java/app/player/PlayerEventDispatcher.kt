/*
 * Groups small stateless callbacks behind one class that is told apart by kind. It builds an
 * application-details settings Intent, rebuilds a k4.b_2 from a Bundle, and creates p4.h and
 * q4.g_2 values. In invoke it sends timeout errors or first-frame events to player listeners. Only
 * invoke reads kind; every other override behaves the same for all kinds. The companion adds
 * static helpers for the empty media metrics session id and for casting to MediaMetricsManager.
 */
package app.player

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Layout
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import com.yandex.mobile.ads.common.InitializationListener
import util.p0_2
import l4.r_2
import moxy.OnDestroyListener

class PlayerEventDispatcher(val kind: Int) : i4.g_2, hl.l_2, wg.b_2, hl.f_2, l4.h, OnDestroyListener,
    InitializationListener {

    override fun apply(value: Any?): Any {
        return q4.g_2(value as r_2)
    }

    override fun c(ctx: Any?): Any {
        val context = ctx as Context

        // The package: Uri names this app, so the settings screen opens on its own details page.
        return Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${context.packageName}")
        ).apply {
            // NEW_TASK is required when the Intent is started from a Context that is not an
            // Activity, which ctx may be.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(Intent.CATEGORY_DEFAULT)
        }
    }

    override fun get(): Any {
        return p4.h()
    }

    /**
     * Each optional key that is absent gets a sentinel instead: -Float.MAX_VALUE for floats and
     * Int.MIN_VALUE for ints. This keeps a missing value apart from any stored one.
     */
    override fun fromBundle(bundle: Bundle): i4.h {
        val text = bundle.getCharSequence(k4.b_2.t)
        val textAlignment = bundle.getSerializable(k4.b_2.u) as Layout.Alignment?
        val multilineAlignment = bundle.getSerializable(k4.b_2.v) as Layout.Alignment?
        val bitmap: Bitmap? = bundle.getParcelable(k4.b_2.w)
        val line: Float
        val lineType: Int
        // line and lineType are read only as a pair; if either key is missing, both take sentinels
        // even when the other one is stored.
        if (bundle.containsKey(k4.b_2.x) && bundle.containsKey(k4.b_2.y)) {
            line = bundle.getFloat(k4.b_2.x)
            lineType = bundle.getInt(k4.b_2.y)
        } else {
            line = -Float.MAX_VALUE
            lineType = Int.MIN_VALUE
        }
        val position = if (bundle.containsKey(k4.b_2.z)) bundle.getInt(k4.b_2.z) else Int.MIN_VALUE
        val size = if (bundle.containsKey(k4.b_2.A)) bundle.getFloat(k4.b_2.A) else -Float.MAX_VALUE
        val textSizeType = if (bundle.containsKey(k4.b_2.B)) bundle.getInt(k4.b_2.B) else Int.MIN_VALUE
        val verticalSize: Float
        val verticalType: Int
        // The vertical size and type follow the same pairing rule, keyed on D and C together.
        if (bundle.containsKey(k4.b_2.D) && bundle.containsKey(k4.b_2.C)) {
            verticalSize = bundle.getFloat(k4.b_2.D)
            verticalType = bundle.getInt(k4.b_2.C)
        } else {
            verticalSize = -Float.MAX_VALUE
            verticalType = Int.MIN_VALUE
        }
        val verticalPosition =
            if (bundle.containsKey(k4.b_2.E)) bundle.getFloat(k4.b_2.E) else -Float.MAX_VALUE
        val shadowRadius =
            if (bundle.containsKey(k4.b_2.F)) bundle.getFloat(k4.b_2.F) else -Float.MAX_VALUE
        val windowColor: Int
        val hasWindowColor: Boolean
        if (bundle.containsKey(k4.b_2.G)) {
            windowColor = bundle.getInt(k4.b_2.G)
            hasWindowColor = true
        } else {
            windowColor = -16777216
            hasWindowColor = false
        }
        // windowColorSet is true only when flag H is true and a G color is present; a flag without
        // a color yields false.
        val windowColorSet = if (bundle.getBoolean(k4.b_2.H, false)) hasWindowColor else false
        val shadowColor = if (bundle.containsKey(k4.b_2.I)) bundle.getInt(k4.b_2.I) else Int.MIN_VALUE
        // Unlike the other optional values, textSize falls back to 0 rather than a sentinel.
        val textSize = if (bundle.containsKey(k4.b_2.J)) bundle.getFloat(k4.b_2.J) else 0.0f
        return k4.b_2(
            text,
            textAlignment,
            multilineAlignment,
            bitmap,
            line,
            lineType,
            position,
            size,
            textSizeType,
            verticalType,
            verticalSize,
            verticalPosition,
            shadowRadius,
            windowColorSet,
            windowColor,
            shadowColor,
            textSize
        )
    }

    /**
     * Ignores this instance and its kind, and calls the shared OnDestroyListener.a.
     */
    override fun onDestroy() {
        OnDestroyListener.a()
    }

    /**
     * Nothing happens when initialization completes.
     */
    override fun onInitializationCompleted() {}

    override fun invoke(listener: Any?) {
        when (kind) {
            15 -> {
                val player = listener as p0_2
                // A timed-out release is reported as an unexpected ExoPlaybackException wrapped
                // around an ExoTimeoutException, with error code 1003.
                player.onPlayerError(
                    ExoPlaybackException.createForUnexpected(ExoTimeoutException("Player release timed out."), 1003)
                )
            }
            18 -> {
                val player = listener as p0_2
                player.onRenderedFirstFrame()
            }
            else -> {
                // The remaining kinds receive q4.b_2 listeners and notify nothing.
            }
        }
    }

    companion object {
        @JvmStatic
        fun noneLogSessionId(): LogSessionId {
            // LogSessionId and MediaMetricsManager exist only from API level 31, so callers of
            // both helpers must check the SDK version first.
            return LogSessionId.LOG_SESSION_ID_NONE
        }

        @JvmStatic
        fun asMediaMetricsManager(o: Any?): MediaMetricsManager? {
            // Null passes through the cast, while a non-null object of another type throws
            // ClassCastException.
            return o as MediaMetricsManager?
        }
    }
}
