/*
 * Hosts the app's single-activity navigation and its app-wide services. onCreate applies the
 * stored theme, lays content behind the system bars and sets the task description. It also builds
 * the two rewarded ad providers and, on first creation only, handles the launch intent and opens
 * the splash screen as root. The navigator is attached in onResumeFragments and removed in
 * onPause, and a system message subscription lives from onStart to onStop. Shared files and text
 * go through the presenter's sharing interactor, and activity results go to the current screen
 * inside a flow.
 */
package com.qualeren.app.ui

import app.activity.ActivityCallback
import app.activity.DoubleBackRouter
import app.activity.SuspendCollector
import app.activity.TaskDescriptions
import app.rewarded.RewardedTimeout
import app.ui.error.RewardedAdType
import ads.view.RewardedAdView
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.auth.ui.AuthStartFragment
import moxy.MvpAppCompatActivity
import app.billing.BillingManager
import app.billing.BillingService
import com.qualeren.app.R
import app.activity.ActivityBinding
import app.binding.ActivityAppBinding
import com.qualeren.app.presentation.app.AppPresenter
import com.qualeren.domain.model.IncomingSharingData
import com.qualeren.domain.model.enums.MediaType
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.ActionType
import com.google.android.material.snackbar.Snackbar
import files.FilePicker
import app.ui.base.BaseFragment
import app.ui.base.FlowFragment
import app.ui.base.Refreshable
import com.github.terrakok.cicerone.NavigatorHolder
import app.core.di.AppDependencies
import app.exec.IoDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.messages.SystemMessenger
import app.messages.SystemMessage
import files.LegacyFilePicker
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import rewardedads.RewardedAdController
import rating.showRatingDialogIfNeeded
import ads.rewarded.RewardedAdList
import navigation.AppRouter
import app.screens.ScreenFactory
import secondaryad.SecondaryRewardedAdProvider
import app.splash.SplashPresenterProvider
import util.extractUri

class AppActivity : MvpAppCompatActivity(), RewardedAdView {

    companion object {}

    /**
     * resultListener is set into this holder as navigator only while the activity is resumed;
     * while none is set, Cicerone keeps router commands until one is set again.
     */
    private val navigationHolder by inject<NavigatorHolder>()
    val subscriptionRepository by inject<SystemMessenger>()
    private val sessionScope by inject<AppDependencies>()
    private val router by inject<AppRouter>()
    @JvmField
    val dataHolder: Lazy<LegacyFilePicker> = inject()
    val billingManager by inject<BillingService>()

    @InjectPresenter
    lateinit var presenter: AppPresenter

    /**
     * Navigator that runs router commands on supportFragmentManager; it is created once and reused
     * for every setNavigator call.
     */
    private val resultListener = DoubleBackRouter(this, supportFragmentManager)

    /**
     * Billing connection started in onCreate; lifecycleScope cancels it if it is still running
     * when the activity is destroyed.
     */
    private var startupJob: Deferred<*>? = null
    private var rewardedAdManager: RewardedAdList? = null
    /**
     * Reward id from the last showRewardedAd call; it is 0 until the first call.
     */
    var pendingRewardId: Long = 0
    /**
     * Open only between onStart and onStop and null otherwise, so startIteration returns at once
     * when it is null.
     */
    var subscription: ReceiveChannel<SystemMessage>? = null

    override fun goToLoginScreen() {
        // Replaces the whole back stack with the auth start screen and passes RESTART_APP = true
        // as its argument.
        router.newRootScreen(ScreenFactory.create(AuthStartFragment::class, Pair("RESTART_APP", true)))
    }

    /**
     * After the storage grant (DialogResultCallback 14): the files shared into the app (the paths
     * ActivityCallback got from the FilePicker) go to the sharing screen, as shared text does.
     */
    fun requestNotificationPermission(paths: List<String>) {
        val sharingInteractor = presenter.sharingInteractor
        // Each path becomes a FILE entry named by its last segment, e.g. "/storage/Download/a.pdf"
        // gets the name "a.pdf".
        val data = IncomingSharingData(files = paths.map { RemoteFile(MediaType.FILE, it, java.io.File(it).name) })
        // The handling runs in a coroutine on the interactor's mainScheduler scope, so this method
        // returns before it finishes.
        sharingInteractor.scopeProvider.mainScheduler.launch { sharingInteractor.handleIncomingSharing(data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written for the screens' back handling (Refreshable.onRefresh, which nothing called): the top
        // fragment handles back, a flow hands it to its current screen; the back key and the screens
        // that ask the dispatcher (the colour and cover screens' back arrows) alike.
        onBackPressedDispatcher.addCallback(this) {
            val top = supportFragmentManager.findFragmentById(R.id.container)
            // When the top fragment is not Refreshable, the callback turns itself off for one
            // dispatch so the next callback or the default finish runs instead of this one again,
            // then turns back on.
            if (top is Refreshable) top.onRefresh() else { isEnabled = false; onBackPressedDispatcher.onBackPressed(); isEnabled = true }
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)

        // 0 forces light, 1 forces dark, and any other value, including the default 2 when nothing
        // is stored, follows the system.
        when (preferences.getInt("THEME", 2)) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        val binding = ActivityAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lay the content out behind the status and navigation bars
        val decorView = window.decorView
        // The flags are ORed into the current value, so flags already set on the decor view are
        // kept.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        val appTitle = resources.getString(R.string.app_name)

        // From API 28 the description comes from TaskDescriptions; below that the launcher icon is
        // decoded into a bitmap for the older TaskDescription constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            setTaskDescription(
                TaskDescriptions.createTaskDescription(
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextWhite
                    ),
                    appTitle
                )
            )
        } else {

            val iconId = R.mipmap.ic_launcher

            setTaskDescription(
                ActivityManager.TaskDescription(
                    appTitle,
                    BitmapFactory.decodeResource(
                        resources,
                        iconId
                    ),
                    ContextCompat.getColor(
                        this,
                        R.color.colorTextWhite
                    )
                )
            )
        }

        // Two rewarded ad providers, primary then secondary, share one dispatcher backed by a
        // Handler on the main looper, and each holds this activity; onDestroy releases them.
        val adManager = RewardedAdList(0)
        val providers = ArrayList<Any?>()
        adManager.items = providers
        val mainDispatcher = IoDispatcher(Handler(Looper.getMainLooper()))
        val primaryProvider = RewardedAdController(mainDispatcher)
        primaryProvider.activity = this
        val secondaryProvider = SecondaryRewardedAdProvider(mainDispatcher)
        secondaryProvider.activity = this
        providers.addAll(listOf(primaryProvider, secondaryProvider))
        rewardedAdManager = adManager

        // After recreation the fragment manager restores the screens, so the intent is not handled
        // again and the root is not replaced; only the window background is set.
        if (savedInstanceState == null) {

            handleIntent(intent)

            val actionType = intent.getStringExtra("type")
            // A missing or non-numeric "metadata" extra gives -1; for example "42" gives 42 and
            // "abc" gives -1.
            val actionLong = intent.getStringExtra("metadata")?.toLongOrNull() ?: -1L

            val action = ActionType.getValueById(actionType?.toIntOrNull())

            if (action != ActionType.NONE && actionLong >= 0) {
                router.newRootScreen(ScreenFactory.create(SplashPresenterProvider::class))
            } else {
                router.newRootScreen(ScreenFactory.create(SplashPresenterProvider::class))
            }
        } else {
            window.setBackgroundDrawableResource(R.color.colorBackgroundDarkGray)
        }

        startupJob = lifecycleScope.async { SuspendCollector(this@AppActivity).connectBilling() }

        lifecycleScope.launch { showRatingDialogIfNeeded(this@AppActivity) }
    }

    override fun onDestroy() {

        // Each provider is told its ad closed and then the list is emptied, so it no longer refers
        // to providers that hold this activity.
        rewardedAdManager?.run {

            items?.forEach {
                (it as RewardedTimeout).onRewardedClosed()
            }

            items?.clear()
        }

        (billingManager as BillingManager).billingClient?.endConnection()

        super.onDestroy()
    }

    /**
     * Back goes to onBackPressed and is reported handled; any other key gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }


    override fun onPause() {
        // The navigator is detached here and reattached in onResumeFragments, so no fragment
        // transaction runs while the activity is paused and its state may be saved.
        navigationHolder.removeNavigator()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        currentFocus?.clearFocus()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // This is set only after the fragments have resumed, so waiting commands run against a
        // resumed fragment manager.
        navigationHolder.setNavigator(resultListener)
    }

    override fun onStart() {
        super.onStart()

        // A new subscription is opened on every start. onStop cancels it, which ends the collection
        // in SuspendCollector (startIteration put each message's toString() on the snackbar).
        subscription = subscriptionRepository.messages.openSubscription()

        sessionScope.mainScheduler.launch { SuspendCollector(this@AppActivity).collectSystemMessages() }
    }

    override fun onStop() {

        subscription?.cancel()
        subscription = null

        super.onStop()
    }

    private suspend fun startIteration() {
        // Without a subscription this returns at once; otherwise the loop suspends between
        // messages and ends when onStop cancels the channel.
        val channel = subscription ?: return
        for (message in channel) {
            // Each message is shown on the main thread; the layout must contain snackBarContainer,
            // otherwise the !! throws.
            withContext(Dispatchers.Main) {
                Snackbar.make(
                    findViewById<View>(R.id.snackBarContainer)!!,
                    message.toString(),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        // A new picker is made for each intent, with request code 400 and ActivityCallback as its
        // callback, and it receives the shared URI.
        val filePicker = FilePicker(this)
        filePicker.callback = ActivityCallback(this)
        filePicker.requestCode = 400

        // A data URI is taken first and EXTRA_STREAM only when there is no data URI, so addUri
        // runs at most once per intent.
        if (intent?.data != null) {
            filePicker.addUri(intent.extractUri())
        } else {
            if (intent?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null) {
                filePicker.addUri(intent.extractUri())
            }
        }

        if (intent?.action == Intent.ACTION_SEND) {

            if (intent.type?.startsWith("text/") == true) {

                intent.getStringExtra(Intent.EXTRA_TEXT)?.let {

                    val sharingInteractor = presenter.sharingInteractor
                    val data = IncomingSharingData(text = it)
                    sharingInteractor.scopeProvider.mainScheduler.launch {
                        sharingInteractor.handleIncomingSharing(data)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents that reach the running activity get the same handling, and the root screen is
        // left as it is.
        handleIntent(intent)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        // Only ACTION_DOWN is checked, so one tap hides the keyboard once; the event always goes
        // on to super, so the tapped view still receives it.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {

            val pointerCount = event.pointerCount

            if (pointerCount > 0 && event.findPointerIndex(event.getPointerId(0)) != -1) {

                // Hide the keyboard when touching outside the focused text field
                val v = currentFocus
                if (v is EditText) {

                    val outRect = Rect()
                    v.getGlobalVisibleRect(outRect)

                    // Example: for a field visible at y 100..200, a tap at y 500 lies outside, so
                    // focus is cleared and the keyboard is hidden; a tap inside the field changes
                    // neither.
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {

                        v.clearFocus()

                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    override fun showRewardedAd(
        rewardId: Long,
        rewardedAdType: RewardedAdType
    ) {
        // The id is stored before the ad starts; if rewardedAdManager is still null, nothing is
        // shown but the id is kept.
        pendingRewardId = rewardId

        rewardedAdManager?.run {

            showRewarded(
                rewardedAdType,
                ActivityBinding(this@AppActivity),
                0
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        val homeFrag = supportFragmentManager.findFragmentById(R.id.container)

        // When the container holds a flow, the result goes only to the flow's current child screen
        // and super is skipped; if that child is not a BaseFragment, the result is dropped.
        if (homeFrag is FlowFragment) {

            val fragment = (homeFrag.childFragmentManager.findFragmentById(R.id.container)
                    as? BaseFragment<*>)

            fragment?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
            return
        }

        // With any other top fragment, the result gets the default dispatch.
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }
}
