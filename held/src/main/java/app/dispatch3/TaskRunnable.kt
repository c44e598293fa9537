/*
 * Runs one of about thirty small jobs, chosen by the integer `kind` fixed at construction, against
 * two untyped slots, `primary` and `secondary`, which each branch of `run` casts to the types it
 * expects. The constructors fill those slots in different orders, so a caller must pair a kind
 * with the matching slot contents or the branch fails with a ClassCastException. Most branches are
 * a few calls long, but kind 22 runs the whole measurement start-up in `initializeMeasurement`,
 * and kind 6 drains a sequential executor's queue through `workOnQueue`. Kinds 3 and 20 can post
 * the same instance again, so one object may run several times. `toString` gives custom text for
 * kinds 0 and 6, reading the same slots that `run` uses.
 */
package app.dispatch3

import adclicks.SignalCollector
import adclicks.TaggingJsBridge
import adlogs.AdLog
import adrequests.AdRequestData
import adrequests.AdsConfig
import adrequests.RequestConverter
import adruntime.AdRuntime
import adsupport.LogSettings
import adviews.AdContainerView
import adviews.AdLoadRequest
import adviews.AdLoaderHandle
import analytics.AppIdentity
import analytics.AppStateMonitor
import analytics.BackgroundTask
import analytics.CachedValue
import analytics.ConditionalProperty
import analytics.ConsentState
import analytics.ConsentType
import analytics.ConsentValue
import analytics.DelayedTask
import analytics.DmaConsent
import analytics.EventManager
import analytics.Flags
import analytics.InitParams
import analytics.MeasurementHost
import analytics.MeasurementLogger
import analytics.MeasurementUtils
import analytics.ReferrerConnection
import analytics.ResourceUtil
import analytics.ServiceBinder
import analytics.ServiceConnector
import analytics.ServiceRunnable
import analytics.ServiceTask
import analytics.StorageManager
import analytics.TcfPrefListener
import analytics.TcfRunner
import analytics.ThreadContext
import analytics.TriggerUri
import callbacks.TriggerCallback
import com.qualeren.app.ui.fragment.search.SearchFragment
import com.google.android.gms.common.internal.i0_2
import com.google.android.gms.internal.ads.zzbbp
import com.google.android.gms.internal.ads.zzbji
import com.google.android.gms.internal.ads.zzbjr
import com.google.android.gms.internal.ads.zzcbc
import com.google.android.gms.internal.ads.zzdwi
import com.google.android.gms.internal.ads.zzheh
import com.google.android.gms.internal.measurement.zzbz
import com.google.android.gms.internal.measurement.zzdl
import com.google.android.gms.internal.measurement.zzox
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.concurrent.r_2
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.internal.Util
import com.google.firebase.storage.network.NetworkRequest
import com.google.firebase.storage.network.ResumableUploadCancelRequest
import compat.ContextHelper
import completion.TaskCompleteForwarder
import components.ScionComponent
import consumers.ValueConsumer
import fonts.FontRetrievalCallback
import futures.FutureUtils
import interceptors.DynamiteEventInterceptor
import listeners.StateListener
import loading.LoadTask
import overlay.OverlayHost
import overlay.StateController
import platform.InstantApps
import platform.PlatformInfo
import receivers.TriggerReceiver
import states.ViewState
import threading.ThreadUtil
import tostring.ToStringEntry
import ui.FontRequestHandle
import views.ViewAnimationSpec
import views.ViewUtils
import workresults.RetryOutcome
import androidx.emoji2.text.t_2
import androidx.fragment.app.p1_2
import androidx.recyclerview.widget.k0_2
import androidx.recyclerview.widget.o0_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.Random
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level

// Runs one of several small tasks, selected by kind, on the two stored objects.
class TaskRunnable : Runnable
{
    // Chooses the branch in `run` and `toString` and never changes after construction; values 0 to
    // 28 have their own branches, and any other value falls into the last branch, which expects a
    // DmaConsent and an EventManager.
    @JvmField
    val kind: Int

    // Untyped first slot that each branch casts as it needs; kind 6 also uses it to hold the task
    // it is running, set while that task runs and cleared afterwards, which is what `toString`
    // reports.
    @JvmField
    var primary: Any? = null

    // Untyped second slot; in most branches it holds the object the work is done on, such as the
    // executor for kind 6 or the host for kind 22.
    @JvmField
    var secondary: Any? = null

    // Kind 3 only: the swipe direction that is reported to the helper's callback.
    @JvmField
    var swipeDir = 0

    // Sets only the kind; both slots stay null until a caller or a secondary constructor assigns
    // them, and most branches fail on a null cast.
    constructor(kind: Int)
    {
        this.kind = kind
    }

    // Puts `p1` in `primary` and `p2` in `secondary`, the order that most kinds read them in.
    constructor(kind: Int, p1: Any?, p2: Any?)
    {
        this.kind = kind
        this.primary = p1
        this.secondary = p2
    }

    // Stores the two objects in reverse order: `p1` goes to `secondary` and `p2` to `primary`; the
    // Boolean only selects this overload over the three-argument one.
    constructor(kind: Int, p1: Any?, p2: Any?, swapped: Boolean)
    {
        this.kind = kind
        this.secondary = p1
        this.primary = p2
    }

    // Builds a kind 21 task with the zzbz service as `primary` and the first ReferrerConnection as
    // `secondary`, which is the pair the kind 21 branch casts.
    constructor(p1: ReferrerConnection?, p2: zzbz?, p3: ReferrerConnection?) : this(21, p2, p1)
    {
    }

    // Builds the kind 6 executor worker: the r_2 executor goes in `secondary` and `primary` stays
    // null until `workOnQueue` polls a task.
    constructor(p1: r_2?) : this(6)
    {
        // The executor must be in `secondary` because both `workOnQueue` and the Error handler in
        // `run` lock and update it through that slot.
        this.secondary = p1
    }

    // Builds a kind 3 swipe task: the o0_2 helper in `secondary`, the k0_2 entry in `primary`, and
    // the direction in `swipeDir`.
    constructor(p1: o0_2?, p2: k0_2?, position: Int) : this(3)
    {
        this.secondary = p1
        this.primary = p2
        this.swipeDir = position
    }

    // Builds a kind 14 task that keeps only the view in `primary` and the animator in `secondary`,
    // the two objects that branch uses.
    constructor(p1: View?, p2: ViewAnimationSpec?, entry: ToStringEntry?, p3: ValueAnimator?) : this(14)
    {
        primary = p1
        secondary = p3
    }

    // Sets up the measurement components in order and applies the stored and default consent settings.
    private fun initializeMeasurement()
    {
        // Kind 22 expects the host in `secondary` and the init parameters in `primary`; every
        // component below is reached through this host.
        val host = secondary as MeasurementHost
        val config = host.config
        val store = host.store
        val params = primary as InitParams
        val scheduler = host.scheduler
        // The same counter object is read at the end of component setup and compared with
        // `host.expectedCount`; each component that finishes its set-up below adds one to it.
        val startedCount = host.startedCount
        val log = host.log
        // The scheduler must exist and this call must already be on its worker thread; every later
        // step of the start-up assumes that thread.
        MeasurementHost.requireService(scheduler)
        scheduler.checkOnWorkerThread()
        // The app state monitor is started and stored on the host before the identity, storage and
        // service components are created.
        val appState = AppStateMonitor(host)
        appState.start()
        host.appState = appState
        val version = params.version
        val identity = AppIdentity(host)
        // The identity gets a zero config time, no cached id and the version from the init
        // parameters before its own `initialize` runs.
        identity.lastConfigTime = 0L
        identity.cachedId = null
        identity.gmpVersion = version
        identity.initialize()
        host.appIdentity = identity
        val storage = StorageManager(host)
        storage.initialize()
        host.storageManager = storage
        val service = ServiceConnector(host)
        service.initialize()
        host.remoteService = service
        val utils = host.utils
        // Utils, the store and the identity each throw IllegalStateException when already set up,
        // so running kind 22 twice on one host stops at this first check.
        if (utils.initialized)
        {
            throw IllegalStateException("Can't initialize twice")
        }
        utils.checkOnWorkerThread()
        // A zero draw from SecureRandom is retried once; if the second draw is zero as well, only
        // a warning is logged and that draw is stored.
        val random: Random = SecureRandom()
        var nextLong = random.nextLong()
        if (nextLong == 0L)
        {
            nextLong = random.nextLong()
            if (nextLong == 0L)
            {
                utils.logger().internalWarning.log("Utils falling back to Random for random id")
            }
        }
        utils.randomId.set(nextLong)
        (utils.host as MeasurementHost).startedCount.incrementAndGet()
        utils.initialized = true
        if (store.initialized)
        {
            throw IllegalStateException("Can't initialize twice")
        }
        // Opens the measurement preference file in mode 0, the private mode of Context, and keeps
        // it on the store for later reads.
        store.sharedPreferences = (store.host as MeasurementHost).context
            .getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
        // The flag is read before it is written, so `hasBeenOpened` is false on the first start of
        // an install and true on every later one.
        store.hasBeenOpened = store.sharedPreferences.getBoolean("has_been_opened", false)
        if (!store.hasBeenOpened)
        {
            val editor = store.sharedPreferences.edit()
            editor.putBoolean("has_been_opened", true)
            editor.apply()
        }
        // The cache lifetime comes from a flag and is clamped at zero, so a value of -5 becomes 0
        // while 3600 stays 3600.
        val max = Math.max(0L, (Flags.maxCacheTime.value(null) as Long).toLong())
        store.cache = CachedValue(store, max)
        (store.host as MeasurementHost).startedCount.incrementAndGet()
        store.initialized = true
        val identityComponent = host.appIdentity
        // This is the same identity object created above, read back from the host before the third
        // init guard.
        val alreadyInitialized = identityComponent.initialized
        val identityHost = identityComponent.host as MeasurementHost
        if (alreadyInitialized)
        {
            throw IllegalStateException("Can't initialize twice")
        }
        val context = identityHost.context
        val resourcePackage = identityHost.resourcePackage
        val appIdOverride = identityHost.appIdOverride
        val packageName = context.packageName
        val appContext = identityHost.context
        val packageManager: PackageManager? = appContext.packageManager
        val empty = ""
        // These defaults stay in place when the PackageManager is null or when a lookup below
        // throws, so the identity always receives some value.
        var installer: String? = "unknown"
        var versionName: String? = "Unknown"
        var versionCode = Int.MIN_VALUE
        if (packageManager == null)
        {
            identityComponent.logger().error
                .logArg("PackageManager is null, app identity information might be inaccurate. appId",
                    MeasurementLogger.wrapAppId(packageName))
        }
        else
        {
            try
            {
                // If this call throws IllegalArgumentException the error is logged and `installer`
                // keeps its default of "unknown".
                installer = packageManager.getInstallerPackageName(packageName)
            }
            catch (ex: IllegalArgumentException)
            {
                identityComponent.logger().error
                    .logArg("Error retrieving app installer package name. appId", MeasurementLogger.wrapAppId(packageName))
            }
            // A null installer becomes "manual_install" and the literal "com.android.vending"
            // becomes an empty string; any other name is kept as returned.
            if (installer == null)
            {
                installer = "manual_install"
            }
            else if ("com.android.vending" == installer)
            {
                installer = ""
            }
            var appName = "Unknown"
            try
            {
                // Package info is read with flags 0; on NameNotFoundException the version fields
                // keep their defaults and the log names the app as "Unknown".
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(appContext.packageName, 0)
                if (packageInfo != null)
                {
                    val applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo)
                    // An empty or missing application label also gives "Unknown", the same text as
                    // when the lookup fails.
                    appName = if (!TextUtils.isEmpty(applicationLabel)) applicationLabel.toString() else "Unknown"
                    versionName = packageInfo.versionName
                    versionCode = packageInfo.versionCode
                }
            }
            catch (ex: PackageManager.NameNotFoundException)
            {
                identityComponent.logger().error
                    .logArgs("Error retrieving package info. appId, appName", MeasurementLogger.wrapAppId(packageName), appName)
            }
        }
        identityComponent.packageName = packageName
        identityComponent.installerPackage = installer
        identityComponent.versionName = versionName
        identityComponent.versionCode = versionCode
        // The install time is always reset to zero here.
        identityComponent.installTime = 0L
        // The AdMob override applies only when `appIdOverride` is non-empty and the host origin is
        // exactly "am"; any other origin ignores it.
        val useAdmobOverride = !TextUtils.isEmpty(appIdOverride) && "am" == identityHost.origin
        // The collection state is a code from 0 to 8 that picks a log message; any other value
        // logs a generic message and an invalid-state error.
        val state = identityHost.collectionState()
        when (state)
        {
            0 -> identityComponent.logger().verbose.log("App measurement collection enabled")
            1 -> identityComponent.logger().info.log("App measurement deactivated via the manifest")
            2 -> identityComponent.logger().verbose.log("App measurement deactivated via the init parameters")
            3 -> identityComponent.logger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)")
            4 -> identityComponent.logger().info.log("App measurement disabled via the manifest")
            5 -> identityComponent.logger().verbose.log("App measurement disabled via the init parameters")
            6 -> identityComponent.logger().warning
                .log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics")
            7 -> identityComponent.logger().info.log("App measurement disabled via the global data collection setting")
            8 -> identityComponent.logger().info.log("App measurement disabled due to denied storage consent")
            else ->
            {
                identityComponent.logger().info.log("App measurement disabled")
                identityComponent.logger().serviceError.log("Invalid scion state in identity")
            }
        }
        // Only state 0 counts as enabled; for example state 3 logs the
        // setAnalyticsCollectionEnabled(false) message and leaves `collectionEnabled` false.
        val collectionEnabled = state == 0
        // Both ids are cleared before the resource lookup, so if it fails the Google id is left as
        // `empty` and the AdMob id holds only the override, if any.
        identityComponent.googleAppId = ""
        identityComponent.admobAppId = ""
        if (useAdmobOverride)
        {
            identityComponent.admobAppId = appIdOverride
        }
        try
        {
            val resources = appContext.resources
            // The resource is searched in `resourcePackage` or, when that is empty, in the package
            // that ResourceUtil names; an identifier of 0 means no such resource.
            val identifier = resources.getIdentifier("google_app_id", "string",
                if (!TextUtils.isEmpty(resourcePackage)) resourcePackage else ResourceUtil.resourcePackageName(appContext))
            val googleAppId: String? = if (identifier != 0)
            {
                try
                {
                    resources.getString(identifier)
                }
                catch (ex: Resources.NotFoundException)
                {
                    null
                }
            }
            else
            {
                null
            }
            // A missing or empty resource leaves the Google app id as `empty`, never null.
            identityComponent.googleAppId = if (!TextUtils.isEmpty(googleAppId)) googleAppId else empty
            // The AdMob id is read from resources only when a Google app id was found, and it then
            // replaces any override set earlier, even with null when that resource is absent.
            if (!TextUtils.isEmpty(googleAppId))
            {
                val resources1 = appContext.resources
                val identifier1 = resources1.getIdentifier("admob_app_id", "string",
                    if (!TextUtils.isEmpty(resourcePackage)) resourcePackage else ResourceUtil.resourcePackageName(appContext))
                val admobAppId: String? = if (identifier1 != 0)
                {
                    try
                    {
                        resources1.getString(identifier1)
                    }
                    catch (ex: Resources.NotFoundException)
                    {
                        null
                    }
                }
                else
                {
                    null
                }
                identityComponent.admobAppId = admobAppId
            }
            // The enabled message names the Google app id, or the AdMob id when the Google id is
            // empty.
            if (collectionEnabled)
            {
                identityComponent.logger().verbose
                    .logArgs("App measurement enabled for app package, google app id", identityComponent.packageName,
                        if (TextUtils.isEmpty(identityComponent.googleAppId)) identityComponent.admobAppId else identityComponent.googleAppId)
            }
        }
        catch (ex: IllegalStateException)
        {
            identityComponent.logger().error
                .logArgs("Fetching Google App Id failed with exception. appId", MeasurementLogger.wrapAppId(packageName), ex)
        }
        // The safelist is cleared first and set again only when the metadata yields a list that
        // passes every check below.
        identityComponent.safelistedEvents = null
        val metadataConfig = identityHost.config
        i0_2.e("analytics.safelisted_events")
        val bundle: BaseBundle? = metadataConfig.metadata()
        // The metadata value is an integer resource id; it is null when the metadata bundle is
        // missing or lacks the key.
        val arrayId: Int? = if (bundle == null)
        {
            metadataConfig.logger().error.log("Failed to load metadata: Metadata bundle is null")
            null
        }
        else if (bundle.containsKey("analytics.safelisted_events"))
        {
            bundle.getInt("analytics.safelisted_events")
        }
        else
        {
            null
        }
        // The string array is turned into a list; a missing resource is logged and gives null.
        val list: List<String>? = if (arrayId != null)
        {
            try
            {
                val stringArray = (metadataConfig.host as MeasurementHost).context.resources.getStringArray(arrayId)
                if (stringArray != null) Arrays.asList(*stringArray) else null
            }
            catch (ex: Resources.NotFoundException)
            {
                metadataConfig.logger().error.logArg("Failed to load string array from metadata: resource not found", ex)
                null
            }
        }
        else
        {
            null
        }
        // A null list is stored as null; an empty list logs a warning and stays unset; one invalid
        // event name leaves the safelist unset; otherwise the list is stored, so ["a", "b"] with
        // both names valid becomes the safelist.
        run safelist@
        {
            if (list != null)
            {
                if (list.isEmpty())
                {
                    identityComponent.logger().warning.log("Safelisted event list is empty. Ignoring")
                    return@safelist
                }
                for (eventName in list)
                {
                    if (!identityComponent.utils().isValidEventName("safelisted event", eventName))
                    {
                        return@safelist
                    }
                }
            }
            identityComponent.safelistedEvents = list
        }
        if (packageManager != null)
        {
            // Set to 1 for an instant app and 0 otherwise, and also 0 when there is no
            // PackageManager.
            identityComponent.instantApp = if (InstantApps.isInstantApp(appContext)) 1 else 0
        }
        else
        {
            identityComponent.instantApp = 0
        }
        // Counts the identity as started; this is the last component counted before the check
        // against `expectedCount`.
        identityHost.startedCount.incrementAndGet()
        identityComponent.initialized = true
        MeasurementHost.requireService(log)
        val info = log.info
        info.logArg("App measurement initialized, version", 102001L)
        MeasurementHost.requireService(log)
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE")
        // The debug hints are logged only when the host has no app id override; a match with
        // `config.debugApp` gives the disable instructions, otherwise the command to enable it for
        // this id.
        val debugAppId = identity.appIdForDebug()
        if (TextUtils.isEmpty(host.appIdOverride))
        {
            if (utils.matches(debugAppId, config.debugApp))
            {
                MeasurementHost.requireService(log)
                info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.")
            }
            else
            {
                MeasurementHost.requireService(log)
                info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                    + debugAppId)
            }
        }
        MeasurementHost.requireService(log)
        log.debug.log("Debug-level message logging enabled")
        // A count mismatch is only logged; start-up goes on either way.
        if (host.expectedCount != startedCount.get())
        {
            MeasurementHost.requireService(log)
            log.error.logArgs("Not all components initialized", host.expectedCount, startedCount.get())
        }
        // The host is marked started before the consent and upload steps, which run on the same
        // worker thread after this point.
        host.started = true
        val initParcel = params.parcel
        val hostContext = host.context
        val startTime = host.startTime
        val events = host.events
        MeasurementHost.requireService(scheduler)
        scheduler.checkOnWorkerThread()
        // The trigger receiver is registered only when zzrl.zza() is true, the trigger flag is on
        // and the trigger API version is exactly 1.
        if (zzrl.zza() && config.isEnabled(null, Flags.triggerUris))
        {
            MeasurementHost.requireStore(utils)
            utils.checkOnWorkerThread()
            if (utils.triggerApiVersion() == 1L)
            {
                val utilsHost = utils.host as MeasurementHost
                utils.checkOnWorkerThread()
                val filter = IntentFilter()
                filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")
                val receiver = TriggerReceiver(utilsHost)
                ContextHelper.registerReceiver(utilsHost.context, receiver, filter, 2)
                utils.logger().debug.log("Registered app receiver")
            }
        }
        MeasurementHost.requireStore(store)
        val rollouts = store.rollouts
        val instanceIdPref = store.instanceIdPref
        val firstOpen = store.firstOpen
        // The stored consent is read before any defaults; its source decides below whether
        // manifest or init-parcel values may replace it.
        val storedConsent = store.storedConsent()
        val source = storedConsent.source
        val resolveConsent = zzox.zza()
        val uninitialized = ConsentValue.UNINITIALIZED
        val analyticsStorage = ConsentType.ANALYTICS_STORAGE
        var consent: ConsentState?
        if (resolveConsent && config.isEnabled(null, Flags.consentResolution))
        {
            val adStorage = config.consentValue("google_analytics_default_allow_ad_storage", false)
            val analytics = config.consentValue("google_analytics_default_allow_analytics_storage", false)
            // Manifest defaults win when at least one of the two is set and the store accepts
            // source -10.
            if ((adStorage != uninitialized || analytics != uninitialized) && store.acceptsSource(-10))
            {
                val map = EnumMap<ConsentType, ConsentValue>(ConsentType::class.java)
                map[ConsentType.AD_STORAGE] = adStorage
                map[analyticsStorage] = analytics
                consent = ConsentState(map, -10)
            }
            else if (!TextUtils.isEmpty(host.identity().gmpAppId())
                && (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40))
            {
                MeasurementHost.requireComponent(events)
                events.applyConsent(ConsentState(null, null, -10), startTime, false)
                consent = null
            }
            else if (!TextUtils.isEmpty(host.identity().gmpAppId()) || initParcel == null || initParcel.zzg == null
                || !store.acceptsSource(30))
            {
                consent = null
            }
            else
            {
                consent = ConsentState.fromString(30, initParcel.zzg)
                // A parsed consent that sets nothing is dropped, so the stored consent is used
                // instead.
                if (!consent.hasAny())
                {
                    consent = null
                }
            }
        }
        else
        {
            val adStorage = config.booleanMeta("google_analytics_default_allow_ad_storage")
            val analytics = config.booleanMeta("google_analytics_default_allow_analytics_storage")
            if ((adStorage != null || analytics != null) && store.acceptsSource(-10))
            {
                consent = ConsentState(adStorage, analytics, -10)
            }
            else if (!TextUtils.isEmpty(host.identity().gmpAppId())
                && (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40))
            {
                MeasurementHost.requireComponent(events)
                events.applyConsent(ConsentState(null, null, -10), startTime, false)
                consent = null
            }
            else if (!TextUtils.isEmpty(host.identity().gmpAppId()) || initParcel == null || initParcel.zzg == null
                || !store.acceptsSource(30))
            {
                consent = null
            }
            else
            {
                consent = ConsentState.fromString(30, initParcel.zzg)
                if (!consent.hasAny())
                {
                    consent = null
                }
            }
        }
        // A chosen default is applied with a timestamp flag; when none was chosen, the stored
        // consent becomes the initial consent unchanged.
        if (consent != null)
        {
            MeasurementHost.requireComponent(events)
            events.applyConsent(consent, startTime, config.isEnabled(null, Flags.consentTimestamp))
        }
        else
        {
            consent = storedConsent
        }
        MeasurementHost.requireComponent(events)
        events.setInitialConsent(consent)
        store.checkOnWorkerThread()
        // The DMA source is parsed from the stored settings string, or from null when nothing has
        // been stored yet.
        val dmaSource = DmaConsent.parse(store.preferences().getString("dma_consent_settings", null)).source
        // The first rule that applies ends this block: a manifest ad-user-data default, then a
        // reset for an app with a Google id, then values from the init parcel.
        run dma@
        {
            if (zzox.zza() && config.isEnabled(null, Flags.consentResolution))
            {
                // The ad personalization default is only logged here; it is not applied.
                val personalization = config.consentValue("google_analytics_default_allow_ad_personalization_signals", true)
                if (personalization != uninitialized)
                {
                    MeasurementHost.requireService(log)
                    log.verbose.logArg("Default ad personalization consent from Manifest", personalization)
                }
                val userData = config.consentValue("google_analytics_default_allow_ad_user_data", true)
                // The manifest default is applied only when source -10 may override the stored DMA
                // source, and it then ends the DMA block.
                if (userData != uninitialized && ConsentState.canOverride(-10, dmaSource))
                {
                    MeasurementHost.requireComponent(events)
                    val map = EnumMap<ConsentType, ConsentValue>(ConsentType::class.java)
                    map[ConsentType.AD_USER_DATA] = userData
                    events.applyDmaConsent(DmaConsent(map, -10, null, null), config.isEnabled(null, Flags.consentTimestamp))
                    return@dma
                }
            }
            else
            {
                val userData = config.booleanMeta("google_analytics_default_allow_ad_user_data")
                if (userData != null && ConsentState.canOverride(-10, dmaSource))
                {
                    MeasurementHost.requireComponent(events)
                    events.applyDmaConsent(DmaConsent(-10, null, userData, null), config.isEnabled(null, Flags.consentTimestamp))
                    return@dma
                }
            }
            // With a Google app id and a stored DMA source of 0 or 30, an empty DMA consent with
            // source -10 is applied.
            if (!TextUtils.isEmpty(host.identity().gmpAppId()) && (dmaSource == 0 || dmaSource == 30))
            {
                MeasurementHost.requireComponent(events)
                events.applyDmaConsent(DmaConsent(-10, null, null, null), config.isEnabled(null, Flags.consentTimestamp))
            }
            else
            {
                if (TextUtils.isEmpty(host.identity().gmpAppId()) && initParcel != null && initParcel.zzg != null
                    && ConsentState.canOverride(30, dmaSource))
                {
                    // The parcel's DMA consent is applied once, as soon as one of its values is
                    // not UNINITIALIZED; the loop breaks after that apply.
                    val fromParcel = DmaConsent.fromString(30, initParcel.zzg)
                    for (value in fromParcel.values.values)
                    {
                        if (value != uninitialized)
                        {
                            MeasurementHost.requireComponent(events)
                            events.applyDmaConsent(fromParcel, config.isEnabled(null, Flags.consentTimestamp))
                            break
                        }
                    }
                }
                // The allow_personalized_ads user property comes from the parcel only when no ad
                // personalization preference has been stored yet.
                if (TextUtils.isEmpty(host.identity().gmpAppId()) && initParcel != null && initParcel.zzg != null
                    && store.adPersonalizationPref.value() == null)
                {
                    val allowPersonalized = DmaConsent.adPersonalization(initParcel.zzg)
                    if (allowPersonalized != null)
                    {
                        MeasurementHost.requireComponent(events)
                        events.setUserProperty(initParcel.zze, "allow_personalized_ads", allowPersonalized.toString(), false)
                    }
                }
            }
        }
        val tcfEnabled = config.booleanMeta("google_analytics_tcf_data_enabled")
        // TCF stays on when the metadata value is absent or true; only an explicit false turns it
        // off.
        if (tcfEnabled == null || tcfEnabled)
        {
            MeasurementHost.requireService(log)
            log.debug.log("TCF client enabled.")
            MeasurementHost.requireComponent(events)
            events.checkOnWorkerThread()
            events.logger().debug.log("Register tcfPrefChangeListener.")
            // The preference listener and TCF runner are created once and reused, but the listener
            // is registered on the default preferences every time this runs.
            if (events.prefsListener == null)
            {
                val eventsHost = events.host as MeasurementHost
                events.tcfRunner = TcfRunner(events, eventsHost, 1)
                val listener = TcfPrefListener()
                listener.owner = events
                events.prefsListener = listener
            }
            events.store().defaultPreferences().registerOnSharedPreferenceChangeListener(events.prefsListener)
            MeasurementHost.requireComponent(events)
            events.refreshTcf()
        }
        // First open is written only while it is still zero, so the first start time is kept
        // across restarts.
        if (firstOpen.get() == 0L)
        {
            MeasurementHost.requireService(log)
            log.verbose.logArg("Persisting first open", startTime)
            firstOpen.set(startTime)
        }
        MeasurementHost.requireComponent(events)
        val referrer = events.installReferrer
        // A pending install referrer is cleared when the referrer component is enabled and has one
        // pending.
        if (referrer.isEnabled() && referrer.isPending())
        {
            val referrerStore = referrer.host.store
            MeasurementHost.requireStore(referrerStore)
            referrerStore.pendingReferrer.set(null)
        }
        run upload@
        {
            // When uploads are not possible, problems are logged only if measurement is enabled; a
            // disabled host skips the whole upload block silently.
            if (!host.canUpload())
            {
                if (host.isEnabled())
                {
                    MeasurementHost.requireStore(utils)
                    if (!utils.hasPermission("android.permission.INTERNET"))
                    {
                        MeasurementHost.requireService(log)
                        log.error.log("App is missing INTERNET permission")
                    }
                    if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE"))
                    {
                        MeasurementHost.requireService(log)
                        log.error.log("App is missing ACCESS_NETWORK_STATE permission")
                    }
                    // Receiver and service checks are skipped on the service side or when the
                    // config says to skip them.
                    if (!PlatformInfo.of(hostContext).isServiceSide() && !config.skipsServiceChecks())
                    {
                        if (!MeasurementUtils.isReceiverEnabled(hostContext))
                        {
                            MeasurementHost.requireService(log)
                            log.error.log("AppMeasurementReceiver not registered/enabled")
                        }
                        // The job service counts as enabled only when its info is found and
                        // enabled; a null PackageManager or a lookup error counts as not enabled.
                        val serviceEnabled: Boolean = try
                        {
                            val servicePackageManager: PackageManager? = hostContext.packageManager
                            if (servicePackageManager != null)
                            {
                                val serviceInfo = servicePackageManager.getServiceInfo(ComponentName(hostContext,
                                    "com.google.android.gms.measurement.AppMeasurementJobService"), 0)
                                serviceInfo != null && serviceInfo.enabled
                            }
                            else
                            {
                                false
                            }
                        }
                        catch (ex: PackageManager.NameNotFoundException)
                        {
                            false
                        }
                        if (!serviceEnabled)
                        {
                            MeasurementHost.requireService(log)
                            log.error.log("AppMeasurementService not registered/enabled")
                        }
                    }
                    MeasurementHost.requireService(log)
                    log.error.log("Uploading is not possible. App measurement disabled")
                }
            }
            else
            {
                run appIds@
                {
                    // The app id check is skipped when both the Google and AdMob ids are empty.
                    if (TextUtils.isEmpty(host.identity().gmpAppId()))
                    {
                        val currentIdentity = host.identity()
                        currentIdentity.checkInitialized()
                        if (TextUtils.isEmpty(currentIdentity.admobAppId))
                        {
                            return@appIds
                        }
                    }
                    host.checkStarted()
                    val gmpAppId = host.identity().gmpAppId()
                    store.checkOnWorkerThread()
                    val storedGmpAppId = store.preferences().getString("gmp_app_id", null)
                    val currentIdentity = host.identity()
                    currentIdentity.checkInitialized()
                    val admobAppId = currentIdentity.admobAppId
                    store.checkOnWorkerThread()
                    // When the ids differ from the stored ones, preferences are cleared except
                    // `measurement_enabled`, analytics data and the remote connection are reset,
                    // first open becomes this start time and the instance id is cleared.
                    if (MeasurementUtils.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId,
                            store.preferences().getString("admob_app_id", null)))
                    {
                        MeasurementHost.requireService(log)
                        log.info.log("Rechecking which service to use due to a GMP App Id change")
                        store.checkOnWorkerThread()
                        store.checkOnWorkerThread()
                        // The flag is read before the clear so it can be written back afterwards;
                        // if it was never set it stays absent.
                        val measurementEnabled: Boolean? = if (store.preferences().contains("measurement_enabled"))
                        {
                            store.preferences().getBoolean("measurement_enabled", true)
                        }
                        else
                        {
                            null
                        }
                        val editor = store.preferences().edit()
                        editor.clear()
                        editor.apply()
                        if (measurementEnabled != null)
                        {
                            store.checkOnWorkerThread()
                            val editor2 = store.preferences().edit()
                            editor2.putBoolean("measurement_enabled", measurementEnabled)
                            editor2.apply()
                        }
                        host.storage().resetAnalyticsData()
                        host.remoteService.disconnect()
                        host.remoteService.resetConnection()
                        firstOpen.set(startTime)
                        instanceIdPref.set(null)
                    }
                    // The current ids are saved after the comparison, so the next start compares
                    // against this start's values.
                    val newGmpAppId = host.identity().gmpAppId()
                    store.checkOnWorkerThread()
                    val editor = store.preferences().edit()
                    editor.putString("gmp_app_id", newGmpAppId)
                    editor.apply()
                    val latestIdentity = host.identity()
                    latestIdentity.checkInitialized()
                    val latestAdmobAppId = latestIdentity.admobAppId
                    store.checkOnWorkerThread()
                    val editor2 = store.preferences().edit()
                    editor2.putString("admob_app_id", latestAdmobAppId)
                    editor2.apply()
                }
                // The stored app instance id is dropped when analytics storage consent is not
                // granted, before it is passed to the events component.
                if (!store.storedConsent().isGranted(analyticsStorage))
                {
                    instanceIdPref.set(null)
                }
                MeasurementHost.requireComponent(events)
                events.applyAppInstanceId(instanceIdPref.value())
                MeasurementHost.requireStore(utils)
                var remoteConfigPresent = false
                // The class is only probed for; if it is absent while rollouts are stored, the
                // rollouts are cleared.
                try
                {
                    (utils.host as MeasurementHost).context.classLoader
                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig")
                    remoteConfigPresent = true
                }
                catch (ex: ClassNotFoundException)
                {
                }
                if (!remoteConfigPresent && !TextUtils.isEmpty(rollouts.value()))
                {
                    MeasurementHost.requireService(log)
                    log.internalWarning.log("Remote config removed with active feature rollouts")
                    rollouts.set(null)
                }
                // With neither id set, the rest of the upload steps are skipped; the `return`
                // leaves only this block, so the code after it still runs.
                if (TextUtils.isEmpty(host.identity().gmpAppId()))
                {
                    val currentIdentity = host.identity()
                    currentIdentity.checkInitialized()
                    if (TextUtils.isEmpty(currentIdentity.admobAppId))
                    {
                        return@upload
                    }
                }
                val enabled = host.isEnabled()
                val sharedPreferences = store.sharedPreferences
                // Deferred collection is written once, while preferences lack the key, and only
                // when the deactivated flag is not true; it stores the inverse of `enabled`.
                if (sharedPreferences == null || !sharedPreferences.contains("deferred_analytics_collection"))
                {
                    val deactivated = config.booleanMeta("firebase_analytics_collection_deactivated")
                    if (!(deactivated != null && deactivated))
                    {
                        store.setDeferredCollection(!enabled)
                    }
                }
                if (enabled)
                {
                    MeasurementHost.requireComponent(events)
                    events.startCollection()
                }
                // After collection starts, the session timer is reset, an app instance id fetch is
                // started and a ServiceTask carrying the default event parameters is queued on the
                // service connector.
                val sessions = host.sessionManager
                MeasurementHost.requireComponent(sessions)
                sessions.timer.reset()
                host.service().fetchAppInstanceId(AtomicReference())
                val connector = host.service()
                val defaults = store.defaultParams.toBundle()
                connector.checkOnWorkerThread()
                connector.checkInitialized()
                val appInfo = connector.buildAppInfo(false)
                connector.enqueue(ServiceTask(connector, appInfo, defaults, 0))
            }
        }
        // Under the same conditions as the receiver registration, a background thread is started
        // for the events component.
        if (zzrl.zza() && config.isEnabled(null, Flags.triggerUris))
        {
            MeasurementHost.requireStore(utils)
            utils.checkOnWorkerThread()
            if (utils.triggerApiVersion() == 1L)
            {
                MeasurementHost.requireComponent(events)
                val task = BackgroundTask(0)
                task.target = events
                Thread(task).start()
            }
        }
        // Marks start-up as done; this runs on every path, including when the upload block ended
        // early.
        store.initComplete.set(true)
    }

    // Runs the executor's queued tasks on this thread until the queue is empty.
    fun workOnQueue()
    {
        // `started` records that this worker has claimed the executor; `interrupted` collects
        // interrupt flags cleared between tasks and restores them at the end.
        var started = false
        var interrupted = false
        try
        {
            while (true)
            {
                val executor = secondary as r_2
                // All state changes happen under the lock on `executor.d`: on the first pass a
                // state of 4, which `toString` names RUNNING, ends the loop without running
                // anything; otherwise the counter `f` goes up and the state becomes 4.
                val proceed = synchronized(executor.d)
                {
                    if (!started)
                    {
                        if (executor.e == 4)
                        {
                            return@synchronized false
                        }
                        executor.f += 1L
                        executor.e = 4
                        started = true
                    }
                    // The next task is polled under the same lock; an empty queue sets the state
                    // to 1, IDLE in `toString`, and ends the loop, so no task is left queued while
                    // the worker stops.
                    primary = executor.d.poll() as Runnable?
                    if (primary == null)
                    {
                        executor.e = 1
                        false
                    }
                    else
                    {
                        true
                    }
                }
                if (!proceed)
                {
                    break
                }
                // The interrupt flag is cleared before each task so one task's interrupt does not
                // leak into the next; it is kept in `interrupted` for the end.
                interrupted = interrupted or Thread.interrupted()
                try
                {
                    (primary as Runnable).run()
                }
                catch (ex: RuntimeException)
                {
                    r_2.h.log(Level.SEVERE, "Exception while executing runnable " + primary, ex)
                }
                finally
                {
                    // Clearing the slot after each task lets `toString` report the executor state
                    // again.
                    primary = null
                }
            }
        }
        catch (t: Throwable)
        {
            if (interrupted)
            {
                Thread.currentThread().interrupt()
            }
            throw t
        }
        if (interrupted)
        {
            Thread.currentThread().interrupt()
        }
    }

    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                // Kind 0 expects a TriggerCallback in `secondary` and the future for its
                // registration in `primary`.
                val callback = secondary as TriggerCallback
                val events = callback.owner as EventManager
                val trigger = callback.trigger as TriggerUri
                val future = primary as ResultFuture
                try
                {
                    // Any failure of the future goes to the callback and ends this branch, so the
                    // trigger state below changes only on success.
                    FutureUtils.awaitDone(future)
                }
                catch (ex: ExecutionException)
                {
                    // An ExecutionException is unwrapped, so the callback gets the original cause.
                    callback.handleFailure(ex.cause)
                    return
                }
                catch (ex: RuntimeException)
                {
                    callback.handleFailure(ex)
                    return
                }
                catch (ex: Error)
                {
                    callback.handleFailure(ex)
                    return
                }
                val uri = trigger.uri
                events.checkOnWorkerThread()
                // With the success flag on, the trigger id is saved with its timestamp and
                // `triggerState` is set to 1; otherwise only the registering flag is cleared. Both
                // paths then process the remaining triggers.
                if ((events.host as MeasurementHost).config.isEnabled(null, Flags.registerTriggerSuccess))
                {
                    val triggers = events.store().triggerUris()
                    triggers.put(trigger.id, trigger.timestamp)
                    events.store().saveTriggerUris(triggers)
                    events.registeringTrigger = false
                    events.triggerState = 1
                    events.logger().debug.logArg("Successfully registered trigger URI", uri)
                    events.processTriggers()
                }
                else
                {
                    events.registeringTrigger = false
                    events.processTriggers()
                    events.logger().debug.logArg("registerTriggerAsync ran. uri", uri)
                }
            }
            // Kind 1 passes the text to the presenter; a null Editable becomes the string "null".
            1 ->
            {
                (primary as SearchFragment).presenter().onQueryChanged((secondary as Editable?).toString())
            }
            2 ->
            {
                val diffTask = secondary as p1_2
                val differ = diffTask.h as androidx.recyclerview.widget.h
                // The result is applied only while the differ's `g` still equals the value held in
                // the task's `d`; otherwise it is dropped.
                if (differ.g == diffTask.d)
                {
                    @Suppress("UNCHECKED_CAST")
                    val newList = diffTask.f as List<Any?>
                    val result = primary as androidx.recyclerview.widget.u_2
                    val commitCallback = diffTask.g as Runnable?
                    val previous = differ.f
                    // The new list is stored, an unmodifiable view replaces `f`, the result is
                    // applied to the differ and the previous list goes to the commit step with the
                    // callback.
                    differ.e = newList
                    differ.f = Collections.unmodifiableList(newList)
                    result.a(differ.a)
                    differ.a(previous, commitCallback)
                }
            }
            3 ->
            {
                val recovery = primary as k0_2
                val viewHolder = recovery.e
                val helper = secondary as o0_2
                val recyclerView = helper.v
                // The task stops without a callback when the RecyclerView is gone or detached,
                // when the entry's `k` is set, or when the holder has no adapter position (-1).
                if (recyclerView != null && recyclerView.isAttachedToWindow && !recovery.k
                    && viewHolder.absoluteAdapterPosition != -1)
                {
                    val itemAnimator = helper.v.itemAnimator
                    // The runnable posts itself again while the animator reports f(), or while any
                    // pending entry has l unset. Once every pending entry has l set, the swipe goes to
                    // the helper's callback (q) and the runnable stops.
                    if (itemAnimator == null || !itemAnimator.f())
                    {
                        val pending = helper.t
                        val size = pending.size
                        var index = 0
                        while (true)
                        {
                            if (index >= size)
                            {
                                helper.q.onSwiped(viewHolder, swipeDir)
                                return
                            }
                            if (!(pending[index] as k0_2).l)
                            {
                                break
                            }
                            index++
                        }
                    }
                    // Reached while the animator still reports f() or while a pending entry is
                    // unfinished; the same instance runs again on the view's next pass.
                    helper.v.post(this)
                }
            }
            4 ->
            {
                (primary as TaskCompleteForwarder).onComplete(secondary as Task<*>)
            }
            5 ->
            {
                val worker = secondary as ConstraintTrackingWorker
                // The choice between the two calls on `worker.k` is made under the lock on
                // `worker.i`, based on `worker.j`.
                synchronized(worker.i)
                {
                    if (worker.j)
                    {
                        worker.k.h(RetryOutcome())
                    }
                    else
                    {
                        worker.k.j(primary as ResultFuture)
                    }
                }
            }
            6 ->
            {
                // Drains the executor's queue on the calling thread; see `workOnQueue`.
                try
                {
                    workOnQueue()
                }
                catch (err: Error)
                {
                    // If a task throws an Error, the executor state is reset to 1 under its lock
                    // before rethrowing, so `toString` shows IDLE and the executor is not left
                    // marked as running.
                    synchronized((secondary as r_2).d)
                    {
                        (secondary as r_2).e = 1
                    }
                    throw err
                }
            }
            7 ->
            {
                (secondary as CrashlyticsCore).doBackgroundInitialization(primary as SettingsProvider)
            }
            8 ->
            {
                val request: NetworkRequest = primary as ResumableUploadCancelRequest
                val task = secondary as UploadTask
                // The auth and App Check tokens are fetched when the cancel request runs, not when
                // the task was built.
                request.performRequest(Util.getCurrentAuthToken(task.mAuthProvider),
                    Util.getCurrentAppCheckToken(task.mAppCheckProvider),
                    task.mStorageRef.app.applicationContext)
            }
            9 ->
            {
                val handle = primary as FontRequestHandle
                val typeface = secondary as Typeface
                // If the handle has no callback, the retrieved typeface is dropped.
                val callback = handle.callback as FontRetrievalCallback?
                callback?.onFontRetrieved(typeface)
            }
            10 ->
            {
                (primary as ValueConsumer).accept(secondary)
            }
            11 ->
            {
                val collector = primary as SignalCollector
                val signals = secondary as Array<zzdwi?>
                // Only the first signal is used; a null first element sends nothing.
                val first = signals[0]
                if (first != null)
                {
                    collector.signalSink.zzc(zzheh.zza(first))
                }
            }
            12 ->
            {
                val bridge = primary as TaggingJsBridge
                val url = secondary as String
                val webView = bridge.webView
                val context = bridge.context
                // The click URL is parsed first; when the flag is on and a click tracker exists,
                // it rewrites the URI, otherwise the signal client does.
                var uri = Uri.parse(url)
                try
                {
                    val flag: zzbji = zzbjr.zznR
                    if (AdsConfig.instance.flags.zzd(flag) as Boolean)
                    {
                        val clickTracker = bridge.clickTracker
                        if (clickTracker != null)
                        {
                            uri = clickTracker.zza(uri, context, webView, null)
                        }
                        else
                        {
                            uri = bridge.signalClient.zzd(uri, context, webView, null)
                        }
                    }
                    else
                    {
                        uri = bridge.signalClient.zzd(uri, context, webView, null)
                    }
                }
                catch (ex: zzbbp)
                {
                    val minLevel = LogSettings.minLevel
                    AdLog.isLoggable(3)
                    AdRuntime.instance.errorReporter.zzh(ex, "TaggingLibraryJsInterface.recordClick")
                }
                bridge.clickReporter.zzb(uri.toString(), null, null, null)
            }
            13 ->
            {
                val task = secondary as LoadTask
                val result = primary
                // `status` is set to 3 on every path through this branch.
                if (task.cancelled.get())
                {
                    val loader = task.loader
                    // A cancelled task only clears the loader's `cancelling` slot when it is that
                    // task, then asks the loader to schedule the next one.
                    if (loader.cancelling === task)
                    {
                        SystemClock.uptimeMillis()
                        loader.cancelling = null
                        loader.scheduleNext()
                    }
                }
                else
                {
                    val loader = task.loader
                    // A task that is no longer the loader's current one is handled like a
                    // cancelled one and its result is dropped.
                    if (loader.current !== task)
                    {
                        if (loader.cancelling === task)
                        {
                            SystemClock.uptimeMillis()
                            loader.cancelling = null
                            loader.scheduleNext()
                        }
                    }
                    else if (!loader.abandoned)
                    {
                        SystemClock.uptimeMillis()
                        loader.current = null
                        val liveData = loader.liveData
                        if (liveData != null)
                        {
                            if (Looper.myLooper() == Looper.getMainLooper())
                            {
                                liveData.setValue(result)
                            }
                            else
                            {
                                liveData.postValue(result)
                            }
                        }
                    }
                }
                task.status = 3
            }
            14 ->
            {
                // Prepares the view before the animator starts.
                ViewUtils.prepareView(primary as View)
                (secondary as ValueAnimator).start()
            }
            15 ->
            {
                val view = (secondary as OverlayHost).contentView()
                val parent = view.parent
                // The content view is removed from its parent only when that parent is a
                // ViewGroup; then the completion source gets a null result.
                if (parent is ViewGroup)
                {
                    parent.removeView(view)
                }
                @Suppress("UNCHECKED_CAST")
                (primary as TaskCompletionSource<Any?>).setResult(null)
            }
            16 ->
            {
                val controller = secondary as StateController
                val listeners = controller.listeners
                val listener = primary as StateListener
                // The listener is added before the callbacks, so it also receives every later
                // change; onReady is sent only when a session exists, and the current state is
                // always sent.
                listeners.add(listener)
                val session = controller.session
                if (session != null)
                {
                    listener.onReady(session.source.info)
                }
                listener.onStateChanged(controller.state)
            }
            17 ->
            {
                val state = primary as ViewState
                val controller = secondary as StateController
                val session = controller.session
                // The new state is stored on the session when one exists and sent to every
                // listener, with or without a session.
                if (session != null)
                {
                    session.state = state
                }
                @Suppress("UNCHECKED_CAST")
                for (listener in controller.listeners as CopyOnWriteArraySet<StateListener>)
                {
                    listener.onStateChanged(state)
                }
            }
            18 ->
            {
                val loader = primary as AdLoaderHandle
                val request = secondary as AdRequestData
                try
                {
                    // The request is converted and passed to the loader's service; a
                    // RemoteException is only logged.
                    loader.service.zze(RequestConverter.convert(loader.context, request))
                }
                catch (e: RemoteException)
                {
                    AdLog.warn("Failed to load ad.", e)
                }
            }
            19 ->
            {
                val request = secondary as AdLoadRequest
                val adView = primary as AdContainerView
                try
                {
                    // An IllegalStateException from loading is reported with the method name and
                    // not rethrown.
                    adView.controller.load(request.payload)
                }
                catch (e: IllegalStateException)
                {
                    zzcbc.zza(adView.context).zzh(e, "BaseAdView.loadAd")
                }
            }
            20 ->
            {
                (primary as ThreadContext).prepare()
                // On the main thread the task posts itself to the context's scheduler and does
                // nothing else on this run.
                if (ThreadUtil.isMainThread())
                {
                    (primary as ThreadContext).scheduler().post(this)
                }
                else
                {
                    val task = secondary as DelayedTask
                    // Off the main thread the task fires only if `scheduledAt` was nonzero, and
                    // clears it first, so a task that was cancelled or already fired is skipped.
                    val wasScheduled = task.scheduledAt != 0L
                    task.scheduledAt = 0L
                    if (wasScheduled)
                    {
                        task.fire()
                    }
                }
            }
            21 ->
            {
                val connection = secondary as ReferrerConnection
                val fetcher = connection.fetcher
                val packageName = connection.packageName
                val referrerService = primary as zzbz
                val host = fetcher.host
                val scheduler = host.scheduler
                val log = host.log
                // The referrer request must run on the scheduler's worker thread.
                MeasurementHost.requireService(scheduler)
                scheduler.checkOnWorkerThread()
                val bundle = Bundle()
                // The request carries only the package name from the connection.
                bundle.putString("package_name", packageName)
                try
                {
                    // A null response and any Exception are both logged as errors instead of being
                    // thrown.
                    if (referrerService.zza(bundle) == null)
                    {
                        MeasurementHost.requireService(log)
                        log.error.log("Install Referrer Service returned a null response")
                    }
                }
                catch (e: Exception)
                {
                    MeasurementHost.requireService(log)
                    log.error.logArg("Exception occurred while retrieving the Install Referrer", e.message)
                }
                val scheduler1 = host.scheduler
                MeasurementHost.requireService(scheduler1)
                scheduler1.checkOnWorkerThread()
                throw IllegalStateException("Unexpected call on client side")
            }
            22 ->
            {
                initializeMeasurement()
            }
            23 ->
            {
                // Kind 23 runs on the engine's worker; a conditional property with no raw value is
                // cleared, otherwise it is stored.
                val engine = (secondary as ServiceBinder).engine
                engine.ensureOnWorker()
                val property = primary as ConditionalProperty
                if (property.valueHolder.rawValue() == null)
                {
                    val appId = property.appId
                    i0_2.h(appId)
                    // Nothing happens when no app is found for the property's app id.
                    val app = engine.findApp(appId)
                    if (app != null)
                    {
                        engine.clearProperty(property, app)
                    }
                }
                else
                {
                    val appId = property.appId
                    i0_2.h(appId)
                    val app = engine.findApp(appId)
                    if (app != null)
                    {
                        engine.storeProperty(property, app)
                    }
                }
            }
            24 ->
            {
                (primary as EventManager).handleTriggers(secondary as List<Nothing>)
            }
            25 ->
            {
                // Kind 25 expects an EventManager in `primary` and the new id, which may be null,
                // in `secondary`.
                val component: ScionComponent = primary as EventManager
                val appId = secondary as String?
                val host = component.host as MeasurementHost
                val identity = host.identity()
                val previous = identity.cachedId
                // The identity is reset only when an id was already cached and differs from the
                // new one: "a" to "b" resets, while null to "b" or "a" to "a" does not.
                val changed = previous != null && previous != appId
                identity.cachedId = appId
                if (changed)
                {
                    host.identity().reset()
                }
            }
            26 ->
            {
                val events = (secondary as AppMeasurementDynamiteService).c.events
                MeasurementHost.requireComponent(events)
                val interceptor = primary as DynamiteEventInterceptor
                events.checkOnWorkerThread()
                events.checkInitialized()
                val current = events.interceptor
                // The check runs only when a different interceptor is set; setting the same
                // instance again skips it, and the new interceptor is stored either way.
                if (interceptor !== current)
                {
                    i0_2.k(current == null, "EventInterceptor already set.")
                }
                events.interceptor = interceptor
            }
            27 ->
            {
                val listener = primary as zzdl
                val events = secondary as EventManager
                val component = events.delegate()
                val host = events.host as MeasurementHost
                val currentSession: Long?
                if (!component.store().storedConsent().isGranted(ConsentType.ANALYTICS_STORAGE))
                {
                    component.logger().warning.log("Analytics storage consent denied; will not get session id")
                    currentSession = null
                }
                else
                {
                    val store = component.store()
                    if (!store.isSessionExpired(System.currentTimeMillis()) && component.store().sessionId.get() != 0L)
                    {
                        currentSession = component.store().sessionId.get()
                    }
                    else
                    {
                        currentSession = null
                    }
                }
                if (currentSession != null)
                {
                    val utils = host.utils
                    MeasurementHost.requireStore(utils)
                    utils.deliverLong(listener, currentSession)
                }
                else
                {
                    // A RemoteException while sending null is logged and not rethrown.
                    try
                    {
                        listener.zza(null)
                    }
                    catch (e: RemoteException)
                    {
                        val log = host.log
                        MeasurementHost.requireService(log)
                        log.error.logArg("getSessionId failed with exception", e)
                    }
                }
            }
            28 ->
            {
                (secondary as EventManager).setCollectionEnabled(primary as Boolean?, true)
            }
            else ->
            {
                // Any kind without its own branch lands here and stores a DMA consent; `secondary`
                // must be an EventManager and `primary` a DmaConsent.
                val events: ScionComponent = secondary as EventManager
                val host = events.host as MeasurementHost
                val store = events.store()
                val consent = primary as DmaConsent
                store.checkOnWorkerThread()
                store.checkOnWorkerThread()
                val stored = DmaConsent.parse(store.preferences().getString("dma_consent_settings", null))
                val source = consent.source
                // The new settings are saved only when their source may override the stored one; a
                // lower-precedence source is logged and ignored.
                if (ConsentState.canOverride(source, stored.source))
                {
                    val editor = store.preferences().edit()
                    editor.putString("dma_consent_settings", consent.serialized)
                    editor.apply()
                    events.logger().verbose.logArg("Setting DMA consent(FE)", consent)
                    val connector = host.service()
                    connector.checkOnWorkerThread()
                    connector.checkInitialized()
                    // A local connector, or a remote one whose client version meets the fixed
                    // threshold, gets a queued ServiceRunnable; an older remote client is resynced
                    // instead.
                    if (!connector.isRemote() || connector.utils().clientVersion() >= 241200)
                    {
                        val connector1 = host.service()
                        connector1.checkOnWorkerThread()
                        connector1.checkInitialized()
                        val runnable = ServiceRunnable(1)
                        runnable.target = connector1
                        connector1.enqueue(runnable)
                    }
                    else
                    {
                        host.service().resync(false)
                    }
                }
                else
                {
                    events.logger().info.logArg("Lower precedence consent source ignored, proposed source", source)
                }
            }
        }
    }

    override fun toString(): String
    {
        when (kind)
        {
            0 ->
            {
                // Kind 0 text is built from the class's simple name with one entry holding the
                // callback, added to the end of the helper's entry chain.
                val helper = t_2(TaskRunnable::class.java.simpleName, 23)
                val callback = secondary as TriggerCallback
                val entry = ToStringEntry(25, false)
                (helper.f as ToStringEntry).next = entry
                helper.f = entry
                entry.value = callback
                return helper.toString()
            }
            6 ->
            {
                // While a task runs, it is shown; otherwise the executor state is shown by name,
                // with "null" for any state other than 1 to 4.
                val running = primary as Runnable?
                return if (running != null)
                {
                    "SequentialExecutorWorker{running=$running}"
                }
                else
                {
                    val state = (secondary as r_2).e
                    val stateTxt =
                        when (state)
                        {
                            1 -> "IDLE"
                            2 -> "QUEUING"
                            3 -> "QUEUED"
                            4 -> "RUNNING"
                            else -> "null"
                        }
                    "SequentialExecutorWorker{state=$stateTxt}"
                }
            }
            else ->
            {
                // Every other kind uses the default Object text.
                return super.toString()
            }
        }
    }
}
