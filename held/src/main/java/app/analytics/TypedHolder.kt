/*
 * Adapts one stored target object to many callback interfaces, and each override casts target to
 * the one type that callback needs. The adapted behaviours include ad timing metrics, service
 * callback forwarding, profile install results, onboarding toggles, digest key updates and model
 * loader creation. kind is read only by createLoader and by the one-argument constructor, which
 * chooses a fresh container or helper to store as target. The caller must pair each interface use
 * with a matching target, or the cast throws ClassCastException.
 */
package app.analytics

import app.screens.ScreenFactory
import ads.AdLoadContext
import ads.hsdp.client.ServiceCallback
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import app.loader3.ContextModelLoader
import app.loader3.LoaderOptions
import app.loader3.LoaderProvider
import app.loader3.ModelLoader
import app.loader3.ModelLoaderRegistry
import app.loader3.ResourcesModelLoader
import app.onboarding2.OnboardingStepsFragment
import app.onboarding2.OnboardingSwipeFragment
import caches.LruMap
import callbacks.ActionCallback
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper
import com.google.android.gms.internal.ads.zzcnv
import com.google.android.gms.internal.ads.zzgaw
import image.options.KeyUpdater
import logging.AdLog
import overlays.AdWebViewHolder
import panels.StatePanel
import profiles.InstallResultCallback
import toggles.ToggleListener
import updates.AdapterUpdater
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Adapter whose behaviour depends on [kind] and the wrapped [target].
 */
class TypedHolder(var target: Any?, val kind: Int) : ResponseListener, LoaderProvider, zzgaw, InstallResultCallback,
    ActionCallback, KeyUpdater, zzcnv, ToggleListener {

    /**
     * Stores the callback as target with kind 11; only the callback is kept.
     */
    constructor(wrapper: HsdpDeepLinkServiceWrapper?, callback: ServiceCallback?) : this(
        callback,
        11
    )

    /**
     * startMillis must be a System.currentTimeMillis reading: a start of 1000 read at 1400 records
     * 400 for the event.
     */
    override fun zza(event: Int, startMillis: Long) {
        val elapsed = System.currentTimeMillis() - startMillis
        (target as AdLoadContext).metrics.zzb(event, elapsed)
    }

    /**
     * Ignores all of its arguments and does nothing when adView is null.
     */
    override fun zza(success: Boolean, code: Int, message: String, detail: String) {
        (target as AdWebViewHolder).adView?.zzI()
    }

    override fun onToggle(enabled: Boolean) {
        val fragment = target as OnboardingSwipeFragment
        // true refreshes the swipe screen in place; false opens the steps screen instead.
        if (enabled) {
            fragment.onRefresh()
        } else {
            fragment.showBook(
                ScreenFactory.create(
                    OnboardingStepsFragment::class,
                )
            )
        }
    }

    override fun onStateChanged(enabled: Boolean) {}

    /**
     * Adds the bytes first and then the value as 8 big-endian bytes, so 1L adds 00 00 00 00 00 00
     * 00 01. A null digest throws at the !!, and a value that is not a Long throws at the cast.
     */
    override fun update(bytes: ByteArray?, value: Any?, messageDigest: MessageDigest?) {
        val number = value as Long
        messageDigest!!.update(bytes)
        // The buffer is shared, so resetting its position and writing to it happen under its lock.
        // Without the reset to 0, a second putLong on the 8-byte buffer built for kind 12 would
        // overflow.
        synchronized(target as ByteBuffer) {
            (target as Buffer).position(0)
            messageDigest.update((target as ByteBuffer).putLong(number).array())
        }
    }

    fun hideView(view: View) {
        // Only a view that has a parent is hidden, but the panel state is set to 0 either way.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as StatePanel).setState(0)
    }

    override fun onInstallResult(code: Int, data: Any?) {
        // Codes with no name here, such as 9, map to an empty string.
        val resultName = when (code) {
            1 -> {
                "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                "RESULT_NOT_WRITABLE"
            }
            5 -> {
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                "RESULT_IO_EXCEPTION"
            }
            8 -> {
                "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            else -> ""
        }

        // Only codes 6, 7 and 8 are logged, with data as the Throwable. For those codes, data that
        // is not a Throwable throws at the cast. The result code is set for every code.
        if (code == 6
            || code == 7
            || code == 8
        ) {
            Log.e("ProfileInstaller", resultName, data as Throwable?)
        }

        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onLogEvent(name: String?, status: Int, throwable: Throwable?, bytes: ByteArray?, headers: MutableMap<String, String>?) {
        (target as RequestProcessor).onResponse(name, status, throwable, bytes, headers)
    }

    override fun zzb(event: Int, startMillis: Long, label: String?) {
        val elapsed = System.currentTimeMillis() - startMillis
        (target as AdLoadContext).metrics.zzf(event, elapsed, label)
    }

    override fun createLoader(registry: ModelLoaderRegistry): ModelLoader {

        // Kind 6 needs a Context target; every other kind needs a Resources target.
        return when (kind) {
            6 -> {
                ContextModelLoader(target as Context, 0)
            }
            else -> {
                ResourcesModelLoader(target as Resources, LoaderOptions.STANDARD)
            }
        }
    }

    override fun onDismissed(bundle: Bundle?) {
        // The three service callbacks do nothing for a null target, and a RemoteException is
        // logged rather than thrown.
        if (target as ServiceCallback? != null) {
            try {
                (target as ServiceCallback).onDismissed(bundle)
            } catch (e: RemoteException) {
                AdLog.logError("RemoteException in onDismissed", e)
            }
        }
    }

    override fun onError(bundle: Bundle?) {
        if (target as ServiceCallback? != null) {
            try {
                (target as ServiceCallback).onError(bundle)
            } catch (e: RemoteException) {
                AdLog.logError("RemoteException in onError", e)
            }
        }
    }

    override fun onShown(bundle: Bundle?) {
        if (target as ServiceCallback? != null) {
            try {
                (target as ServiceCallback).onShown(bundle)
            } catch (e: RemoteException) {
                AdLog.logError("RemoteException in onShown", e)
            }
        }
    }

    /**
     * Builds the target from kind alone. Kind 12 allocates exactly 8 bytes, which holds the one
     * Long that update writes. Kind 14 leaves target null, and any kind not listed gets an
     * AdapterUpdater on the main looper.
     */
    constructor(kind: Int) : this(
        when (kind) {
            3 -> {
                ArrayDeque<Any?>()
            }
            4 -> {
                LinkedHashSet<Any?>()
            }
            5 -> {
                LruMap(5, 1f, false)
            }
            12 -> {
                ByteBuffer.allocate(8)
            }
            14 -> {
                null
            }
            15 -> {
                // The map itself becomes the target.
                ConcurrentHashMap<Any, Any>().also {
                    AtomicInteger(0)
                }
            }
            else -> {
                AdapterUpdater.create(Looper.getMainLooper())
            }
        },
        kind,
    )
}
