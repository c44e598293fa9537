/*
 * Adapts one held object to many callback interfaces: most methods cast the target field to the
 * type they need and forward the call, so an instance only serves callbacks that match what it
 * holds. The Int constructor picks a target by code, while the other constructor and wrapContext
 * store the given object. Some methods add logic of their own, such as loading a composition with
 * optional file caching or bucketing the screen size. The two signal-collection callbacks
 * cooperate through the SignalGenerator's retry counter and initialized flag.
 */
package app.dispatch2

import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.webkit.WebView
import android.widget.ImageView

import androidx.appcompat.view.menu.o_2
import androidx.appcompat.view.menu.z_2

import app.analytics.AppHost
import analytics.ExpiringPool
import analytics.ResponseCallback
import analytics.ResponseHandler

import audio.AudioRenderer
import audio.AudioTask

import collections.CollectionUtils

import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.notes.NotesFragment
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment

import com.google.android.gms.ads.nativead.i_2
import com.google.android.gms.common.internal.i0_2
import com.google.android.gms.internal.ads.zzbjr
import com.google.android.gms.internal.ads.zzbmu
import com.google.android.gms.internal.ads.zzhed
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.internal.zzbr

import composition.CompositionFactory
import composition.CompositionResult

import config.AdConfig

import constructors.ObjectFactory

import databinding.EmailConfirmationBinding

import delegate.WindowDelegate

import emoji.EmojiInitCallback
import emoji.FixedCharacterGateway

import app.factory2.LogcatLogger

import files.PickedImage

import geometry.OffsetUtils
import geometry.SizeUtils

import graphics.util.OnceLogger

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream

import lists.ListState

import logconfig.LogConfig

import logger.AdsLog

import mapping.Mapper

import medialog.MediaLog

import app.messages.SystemMessenger

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import picker.ImagePickerCallback

import reflect.ReflectionUtils

import reporting.EventReporter

import runnable.TransformCallback

import runtime.CharacterGateway
import runtime.GatewayPolicies
import runtime.Gateways

import services.AdsServices

import signals.InitResult
import signals.SignalGenerator

import sink.AudioSinkListener

import state.StateProvider

import steps.PresenterFunctionReference

import tasks.SharedRunner

import toggle.ToggleListener

import app.util.AppUtils

import webkit.RelationFeatureMapper

import webview.WebViewFactory

import wrappers.ObjectHolder

/** Forwards the callbacks of several interfaces to the object held in [target]. */
public class LottieDelegate() : AudioSinkListener, WebViewFactory, zzbmu,
    Continuation<RecaptchaTasksClient, Task<String>>, TransformCallback, zzhed<InitResult>, ToggleListener, z_2,
    ObjectFactory, ImagePickerCallback, Mapper, zzv, ResponseCallback, StateProvider {
    /**
     * Each forwarding method casts this to its own expected type, so a mismatch fails with
     * ClassCastException when that method is called, not at construction.
     */
    @JvmField
    public var target: Any? = null

    public constructor(target: Any?) : this() {
        this.target = target
    }

    /**
     * Codes 22, 12 and 13 select the listed objects; any other value, including zero or negative,
     * falls back to LogcatLogger(2).
     */
    public constructor(id: Int) : this() {
        when (id) {
            22 -> target = ExpiringPool(SharedRunner.instance)
            12 -> target = ConcurrentHashMap<Any, Any>()
            13 -> target = SparseArray<Any>()
            else -> target = LogcatLogger(2)
        }
    }

    /**
     * Does nothing when the media content or scale type is null; a RemoteException is logged and
     * swallowed.
     */
    public override fun zza(scaleType: ImageView.ScaleType?) {
        val mediaContent = (target as i_2).d
        if (mediaContent == null || scaleType == null) return
        try {
            mediaContent.zzdD(ObjectHolder(scaleType))
        } catch (e: RemoteException) {
            AdsLog.error("Unable to call setMediaViewImageScaleType on delegate", e)
        }
    }

    public override fun zza(e: Throwable) {
        AdsServices.instance.exceptionReporter.zzh(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val self = target as SignalGenerator
        EventReporter.logEventIfEnabled(
            self.reporter, "sgf", arrayOf(
                Pair("sgf_reason", e.message),
                Pair("se", "query_g"),
                Pair("ad_format", "BANNER"),
                Pair("rtype", Integer.toString(6)),
                Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(self.retryCount.get())),
            )
        )
        val logLevel = LogConfig.level
        AdsLog.error("Failed to initialize webview for loading SDKCore. ", e)
        val config = AdConfig.current
        // Retries only while the flag is on, no success has been recorded and the count is under
        // the configured limit. Because && short-circuits, the counter advances only once the
        // first two checks pass; with a limit of 3, retries happen at counts 0, 1 and 2, and the
        // fourth failure stops.
        if (config.flags.zzd(zzbjr.zzlw) as Boolean &&
            !self.initialized.get() &&
            self.retryCount.getAndIncrement() < (config.flags.zzd(zzbjr.zzlx) as Int)
        ) {
            self.retryInitialization()
        }
    }

    /**
     * For ordinals 1 and 4, f1 selects the service log; otherwise f2 false selects the internal
     * log and true the plain one. Ordinals not listed go to the info log.
     */
    public override fun zza(level: zzs, s: String, elements: List<Any?>, f1: Boolean, f2: Boolean) {
        val mediationSettings = target as AppHost
        val eventLogger = when (level.ordinal) {
            1 -> if (f1) mediationSettings.logs().serviceErrorLog else (if (!f2) mediationSettings.logs().internalErrorLog else mediationSettings.logs().errorLog)
            4 -> if (f1) mediationSettings.logs().serviceWarningLog else (if (!f2) mediationSettings.logs().internalWarningLog else mediationSettings.logs().warningLog)
            3 -> mediationSettings.logs().verboseLog
            0 -> mediationSettings.logs().debugLog
            else -> mediationSettings.logs().infoLog
        }
        // One to three elements are passed as arguments; an empty list or more than three logs the
        // message alone and drops the elements.
        when (elements.size) {
            1 -> eventLogger.log(s, elements[0])
            2 -> eventLogger.log(s, elements[0], elements[1])
            3 -> eventLogger.log(s, elements[0], elements[1], elements[2])
            else -> eventLogger.log(s)
        }
    }

    /**
     * Only the first picked item is used; an empty list does nothing, and a missing display name
     * is sent as an empty string.
     */
    public override fun onImagesPicked(items: ArrayList<*>) {
        val image = CollectionUtils.firstOrNull(items) as PickedImage?
        if (image == null) return
        (target as NotesFragment).presenter.downloadFile(image.originalPath, image.displayName ?: "", image.mimeType)
    }

    public override fun getSupportedFeatures(): Array<String> =
        (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    public override fun apply(obj: Any?): Any? =
        (target as PresenterFunctionReference).invoke(obj)

    /**
     * When fileName is given, the stream is first written to a cache file through the
     * DispatchHolder target and parsed from that file, so the cached copy and the result come from
     * the same bytes.
     */
    @Throws(IOException::class)
    public fun loadComposition(key: String, stream: InputStream, contentType: String?, fileName: String?): CompositionResult {
        var format = ExportFormat.JSON
        val self = target as DispatchHolder
        val result: CompositionResult
        // A null content type counts as JSON, and text after '?' is ignored, so the key
        // "anim.lottie?v=2" selects ZIP even with a JSON content type.
        if ((contentType ?: "application/json").contains("application/zip") ||
            key.split("?")[0].endsWith(".lottie")
        ) {
            format = ExportFormat.ZIP
            OnceLogger.init()
            result = if (fileName == null) {
                CompositionFactory.fromZipStream(ZipInputStream(stream), null)
            } else {
                val cacheFile = self.writeCacheFile(key, stream, format)
                CompositionFactory.fromZipStream(ZipInputStream(FileInputStream(cacheFile)), key)
            }
        } else {
            OnceLogger.init()
            result = if (fileName == null) {
                CompositionFactory.fromJsonStream(stream, null)
            } else {
                val cacheFile = self.writeCacheFile(key, stream, format)
                CompositionFactory.fromJsonStream(FileInputStream(File(cacheFile.absolutePath)), key)
            }
        }
        // After a successful cached parse, the temp-named file is renamed by dropping ".temp" from
        // its path; a failed rename is only logged, and the result is still returned.
        if (fileName != null && result.value != null) {
            val baseName = DispatchHolder.buildCacheFileName(key, format, true)
            val outFile = File(self.getNetworkCacheDir(), baseName)
            val newPath = outFile.absolutePath.replace(".temp", "")
            val renamedFile = File(newPath)
            val renamed = outFile.renameTo(renamedFile)
            renamedFile.toString()
            OnceLogger.init()
            if (!renamed) {
                OnceLogger.logOnce("Unable to rename cache file " + outFile.absolutePath + " to " + renamedFile.absolutePath + ".")
            }
        }
        return result
    }

    public override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface =
        RelationFeatureMapper.cast(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface

    /**
     * When the emoji state reports 1, this returns a fixed gateway holding true. Otherwise it
     * returns a mutable gateway that starts at false and is handed to EmojiInitCallback, together
     * with this delegate, for later update.
     */
    public fun createEmojiCompat(): CharacterGateway {
        val emojiCompat = androidx.emoji2.text.k_2.a()
        return if (emojiCompat.b() == 1) {
            FixedCharacterGateway(true)
        } else {
            val mutableCharacterGateway = Gateways.mutableOf(false, GatewayPolicies.standard)
            emojiCompat.g(EmojiInitCallback(mutableCharacterGateway, this))
            mutableCharacterGateway
        }
    }

    /**
     * Example: width 400, height 800 and smallest width 400 pass the outer test and, being under
     * 500, the inner one, giving 3. Width 320 with height 640 gives 2, width 550 gives 4, and
     * width 700 fails width <= 600 and gives 5.
     */
    public fun getScreenSizeBucket(): Int {
        val self = target as Context
        val cfg = self.getResources().getConfiguration()
        val w = cfg.screenWidthDp
        val h = cfg.screenHeightDp
        if (cfg.smallestScreenWidthDp <= 600 && w <= 600 && (w <= 960 || h <= 720) && (w <= 720 || h <= 960)) {
            if (w < 500 && (w <= 640 || h <= 480) && (w <= 480 || h <= 640)) {
                return if (w >= 360) 3 else 2
            }
            return 4
        }
        return 5
    }

    /**
     * Reads the style's layout dimension at index 13, defaulting to 0, and caps it at the stacked
     * maximum height unless the embed-tabs boolean is true.
     */
    public fun getActionBarHeight(): Int {
        val self = target as Context
        val ta = self.obtainStyledAttributes(null, styles.StyleableAttrs.actionBar, R.attr.actionBarStyle, 0)
        val originalActionBarSize = ta.getLayoutDimension(13, 0)
        val correctedActionBarSize = if (self.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs))
            originalActionBarSize
        else
            minOf(originalActionBarSize, self.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height))
        ta.recycle()
        return correctedActionBarSize
    }

    /**
     * Shrinks each axis by its translate plus flip amount, then translates the transform. Example:
     * width 100 with translateX 10 and flipX 5 becomes 85. The check runs before setSize, so a
     * negative or NaN result throws and leaves both size and transform unchanged.
     */
    public fun adjustViewBounds(
        translateX: Float, translateY: Float,
        flipX: Float, flipY: Float
    ) {
        val self = target as ListState
        val mat = self.transform()
        val currentSize = self.getSize()
        val adjustedSize = AppUtils.packFloats(
            SizeUtils.width(currentSize) - (flipX + translateX),
            SizeUtils.height(currentSize) - (flipY + translateY)
        )
        if (!(SizeUtils.width(adjustedSize) >= 0.0f) || !(SizeUtils.height(adjustedSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        self.setSize(adjustedSize)
        mat.translate(translateX, translateY)
    }

    public override fun getProfileStore(): ProfileStoreBoundaryInterface =
        RelationFeatureMapper.cast(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface

    public override fun getStatics(): StaticsBoundaryInterface =
        RelationFeatureMapper.cast(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface

    /**
     * Posts an AudioTask with code 6 to the dispatcher's handler; without a handler, the error is
     * only logged.
     */
    public fun onAudioSinkError(t: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", t)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler
        if (handler != null) {
            handler.post(AudioTask(eventDispatcher, t, 6))
        }
    }

    /** Rotates by [degrees] around the [pivot] offset. */
    public fun rotateAround(degrees: Float, pivot: Long) {
        val transform = (target as ListState).transform()
        // Translating to the pivot, rotating and translating back, in this order, keeps the pivot
        // fixed instead of rotating about the origin.
        transform.translate(OffsetUtils.x(pivot), OffsetUtils.y(pivot))
        transform.rotate(degrees)
        transform.translate(-OffsetUtils.x(pivot), -OffsetUtils.y(pivot))
    }

    /** Scales by [scaleX] and [scaleY] around the [pivot] offset. */
    public fun scaleAround(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (target as ListState).transform()
        // Uses the same order as rotateAround, so the pivot stays fixed while scaling.
        transform.translate(OffsetUtils.x(pivot), OffsetUtils.y(pivot))
        transform.scale(scaleX, scaleY)
        transform.translate(-OffsetUtils.x(pivot), -OffsetUtils.y(pivot))
    }

    public override fun onResponse(key: String, id: Int, message: Throwable?, data: ByteArray?, metadata: Map<*, *>?) {
        (target as ResponseHandler).handle(key, id, message, data, metadata)
    }

    /**
     * For a submenu (its root differs), the panel is found by the root menu, notified with that
     * root and then closed. Otherwise the panel is closed with the caller's isSubMenu. If no panel
     * matches, nothing happens.
     */
    public override fun onCloseMenu(menu: o_2, isSubMenu: Boolean) {
        val self = target as WindowDelegate
        val rootMenu = menu.k()
        val isSubMenuRequest = rootMenu !== menu
        val menuToOpen = if (isSubMenuRequest) rootMenu else menu
        val panel = self.panels?.find { it != null && it.menu === menuToOpen }
        if (panel != null) {
            if (isSubMenuRequest) {
                self.onPanelClosed(panel.featureId, panel, rootMenu)
                self.closePanel(panel, true)
            } else {
                self.closePanel(panel, isSubMenu)
            }
        }
    }

    public override fun onError(message: String) {
        SystemMessenger.showMessageRes((target as NotesFragment).T1(), R.string.unknown_error)
    }

    /**
     * Notifies the callback only for a root menu, with an action bar, a callback and the delegate
     * not destroyed; it returns true in every case.
     */
    public override fun onOpenSubMenu(menu: o_2): Boolean {
        val self = target as WindowDelegate
        if (menu === menu.k() && self.hasActionBar) {
            val windowCallback = self.window.callback
            if (windowCallback != null && !self.destroyed) {
                windowCallback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    /**
     * A gravity of 17 becomes 8388611, and any other value becomes 17. Throws if the binding is
     * null.
     */
    public override fun onToggle() {
        val self = target as EmailConfirmationFragment
        val isCentered = (self.binding!! as EmailConfirmationBinding).textView.gravity == 17
        (self.binding!! as EmailConfirmationBinding).textView.gravity = if (isCentered) 8388611 else 17
    }

    /**
     * Each reflection failure is rethrown as RuntimeException; for an exception raised inside the
     * constructor, the cause is attached rather than the InvocationTargetException wrapper.
     */
    public override fun construct(): Any {
        val ctor = target as Constructor<*>
        try {
            return ctor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '${ReflectionUtils.describe(ctor)}' with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke constructor '${ReflectionUtils.describe(ctor)}' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            val reporter = ReflectionUtils.reporter
            throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
        }
    }

    /**
     * On failure, a zzbr exception yields a task completed with an empty string instead of an
     * error, and any other exception yields a failed task. On success, the RecaptchaAction target
     * runs on the client.
     */
    public override fun then(task: Task<RecaptchaTasksClient>): Task<String> {
        if (!task.isSuccessful) {
            val e = task.exception
            i0_2.h(e)
            if (e is zzbr) {
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    e.message
                }
                return Tasks.forResult("")
            }
            return Tasks.forException(e!!)
        }
        return task.result.executeTask(target as RecaptchaAction)
    }

    /**
     * Success counterpart of zza(Throwable): with the retry flag on, it reports the event and sets
     * initialized, which blocks any later retry there.
     */
    public override fun zzb(obj: InitResult) {
        val logLevel = LogConfig.level
        AdsLog.info("Initialized webview successfully for SDKCore.")

        if (AdConfig.current.flags.zzd(zzbjr.zzlw) as Boolean) {
            val self = target as SignalGenerator
            EventReporter.logEventIfEnabled(
                self.reporter, "sgs", arrayOf(
                    Pair("se", "query_g"),
                    Pair("ad_format", "BANNER"),
                    Pair("rtype", Integer.toString(6)),
                    Pair("scar", "true"),
                    Pair("sgi_rn", Integer.toString(self.retryCount.get())),
                )
            )
            self.initialized.set(true)
        }
    }
    public companion object {
        /**
         * Supplies the Context target that getScreenSizeBucket and getActionBarHeight cast to.
         */
        @JvmStatic fun wrapContext(context: Context): LottieDelegate = LottieDelegate(context)
    }

}
