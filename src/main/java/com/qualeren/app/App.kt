/*
 * Sets up each app process except one whose name ends in :Metrica, which returns right after
 * super.onCreate. Other processes start Koin, Firebase, a crash handler, the lifecycle observer,
 * the locale, ads and two background ObjectBox jobs. WorkManager gets two unique work names: a
 * complete updater, queued at start, on SortEvent and on socket SYNC_UPDATE, and an entities
 * uploader, queued on ScrollEvent. Koin must start before the injected fields are read, and wm
 * must be set before any event arrives.
 */
package com.qualeren.app

import analytics.metrica.CompositeMetrica
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import bin.ghost.gho
import com.qualeren.app.observer.AppLifecycleObserver
import com.qualeren.app.sync.CompleteUpdaterWorker
import com.qualeren.app.sync.EntitiesUploaderWorker
import com.qualeren.data.network.socket.SocketManager
import com.qualeren.data.network.socket.SocketServerEventType
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yandex.mobile.ads.common.YandexAds
import com.yariksoffice.lingver.Lingver
import app.event.EventBus
import app.event.EventHandler
import app.event.ScrollEvent
import app.event.SortEvent
import app.dispatch3.ViewAction
import io.objectbox.BoxStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import app.prefs.AppPreferences
import app.runtime.CrashReportingHandler
import java.util.Locale
import java.util.concurrent.TimeoutException

class App : Application(), EventHandler, Configuration.Provider {

    // No library manifest is merged into this build, so no WorkManagerInitializer runs: WorkManager
    // sets itself up on first use from this configuration.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Koin resolves these lazily on first read, so none may be read before startKoin; in the
     * :Metrica process they are never resolved.
     */
    private val appLifecycleObserver by inject<AppLifecycleObserver>()
    private val boxStore by inject<BoxStore>()
    private val userPreferences by inject<AppPreferences>()
    private val eventBus by inject<EventBus>()
    private val socketManager by inject<SocketManager>()
    private val analytics by inject<CompositeMetrica>()

    /**
     * Reading this before its assignment in onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var wm : WorkManager

    override fun onCreate()   {

        super.onCreate()

        // When the running process list is null, the check is skipped and setup goes on.
        val myPid = Process.myPid()
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.runningAppProcesses?.forEach {
            if (it.pid == myPid)    {
                if (it.processName.endsWith(":Metrica"))    {
                    return
                }
            }
        }


        startKoin {
            androidLogger(Level.ERROR)
            // inject Android context
            androidContext(this@App)
            // use modules
            modules(
                listOf(
                    dataModule,
                    domainModule,
                    uiModule
                )
            )
        }

        FirebaseApp.initializeApp(this)


        // This is the first read of an injected field, so it must follow startKoin; with no stored
        // value, analytics gets no email.
        userPreferences.store.get()?.let {
            analytics.setEmail(it.email)
        }

        // The old handler is read before the replacement, because afterwards the getter would
        // return CrashReportingHandler itself.
        val appDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler(this, appDefaultExceptionHandler, boxStore))

        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        Lingver.init(this, Locale(userPreferences.language.get()))

        // onCreate doesn't wait for this coroutine, and its steps have no set order against the
        // repair job launched below.
        CoroutineScope(Dispatchers.IO).launch {
            val additionalShares = CityDatabase.new(this@App).getShares()
            SmilesCityRepository.createCurrentCityShare(additionalShares, this@App)
            val objectBoxRepository = ObjectBox.new(boxStore)
            objectBoxRepository.restoreHistory()
            objectBoxRepository.refreshInitialShareFilterCondition()
        }

        YandexAds.initialize(this) {}

        wm = WorkManager.getInstance(applicationContext)
        wm.getWorkInfosForUniqueWorkLiveData("COMPLETE_UPDATER_WORKER").observeForever { }
        // -1 here and for a SortEvent: the full update; a SYNC_UPDATE passes the kind it names.
        enqueueCompleteUpdater(-1)
        eventBus.subscribe(ScrollEvent::class,this)
        eventBus.subscribe(SortEvent::class,this)


        // A SYNC_UPDATE from the socket, like a SortEvent, queues the same unique updater work, for
        // the kind its body's entityType names (AppCallback); one without it queues nothing.
        socketManager.addListener(SocketServerEventType.SYNC_UPDATE) { event -> event.body["entityType"]?.let { enqueueCompleteUpdater(it) } }

        CoroutineScope(Dispatchers.IO).launch {
            ObjectBox.new(boxStore).repairForeignKeyIndexes()
        }
    }

    @Suppress("ReturnValueNotUsed")
    fun enqueueCompleteUpdater(entityType: Int) {
        val request = OneTimeWorkRequest.Builder(CompleteUpdaterWorker::class.java)
            .setInputData(workDataOf("ENTITY_TYPE_KEY" to entityType))
            .build()
        wm.enqueueUniqueWork(
            "COMPLETE_UPDATER_WORKER",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request)
    }

    /**
     * REPLACE cancels a pending or running uploader, so only the latest one remains. Any other
     * ViewAction does nothing.
     */
    override fun handle(event: ViewAction) {
        when (event) {
            is ScrollEvent -> {
                OneTimeWorkRequest.Builder(EntitiesUploaderWorker::class.java).build().also {
                    wm.enqueueUniqueWork(
                        "ENTITIES_UPLOADER_WORKER",
                        ExistingWorkPolicy.REPLACE,
                        it)
                }
            }
            is SortEvent -> {
                enqueueCompleteUpdater(-1)
            }
        }
    }

    companion object {
        init {
            System.loadLibrary("yrf")
            gho.z(true)
        }

        @JvmStatic
        fun logObjectBoxDiagnostics(boxStore: BoxStore, throwable: Throwable) {
            // This is true only for a TimeoutException whose message contains Transaction; a null
            // message gives false.
            val isTimeout = throwable is TimeoutException &&
                    (throwable.message?.contains("Transaction") == true)

            // Crashlytics custom keys
            FirebaseCrashlytics.getInstance().setCustomKey("obx_finalize_timeout", isTimeout)
            FirebaseCrashlytics.getInstance().setCustomKey("obx_isClosed", boxStore.isClosed)

            // Диагностика BoxStore (дамп)
            runCatching {
                val diagnose = boxStore.diagnose()
                // take keeps shorter strings whole: up to 900 characters for the key and 4000 for
                // the log.
                FirebaseCrashlytics.getInstance().setCustomKey("obx_diagnose", diagnose.take(900))
                FirebaseCrashlytics.getInstance().log("OBX-DIAGNOSE: " + diagnose.take(4000))
            }

            // Статистика по классам
            runCatching {
                val sb = StringBuilder()
                boxStore.allEntityClasses.forEach { cls ->
                    runCatching {
                        @Suppress("UNCHECKED_CAST")
                        val box = boxStore.boxFor(cls as Class<Any>)
                        sb.append(cls.simpleName)
                            .append(" cnt=").append(box.count())
                            .append(" rd=").append(box.readerDebugInfo)
                            .append('\n')
                    }
                }
                FirebaseCrashlytics.getInstance().log("OBX-BOXES:\n" + sb.toString().take(4000))
            }
        }
    }
}
