package com.qualeren.app.presentation.splash

import app.book.BookDataRemover
import app.flow.UseCaseResult
import app.splash2.SplashDependencyLookup
import app.splash2.SplashLoginLambda
import app.splash2.SplashNavigationLambda
import app.splash2.SplashView
import app.splash2.splashStartupCoroutine
import app.usecase2.StartupConfigSource
import app.usecase2.StartupConfigStore
import auth.GetAuthStateUseCase
import com.qualeren.app.global.presentation.BasePresenter
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class SplashPresenter : BasePresenter<SplashView>() {

    val authStateLazy = lazy { SplashDependencyLookup(this, 0)() as GetAuthStateUseCase }
    val bookDataRemoverLazy = lazy { SplashDependencyLookup(this, 1)() as BookDataRemover }
    val startupConfigSourceLazy = lazy { SplashDependencyLookup(this, 2)() as StartupConfigSource }
    val startupConfigStoreLazy = lazy { SplashDependencyLookup(this, 3)() as StartupConfigStore }

    var configFetched = false
    var adsReady = false
    var dialogDismissed = false

    /**
     * What StartupConfigSource answered; null until it has.
     */
    var startupConfig: Any? = null

    /**
     * Epoch milliseconds after which loading the startup config is no longer retried.
     */
    var timeOutRequest = 0L

    init {

        val firebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 30
            fetchTimeoutInSeconds = 10
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            // This runs on success or failure, so a failed config fetch does not keep the splash
            // waiting.
            configFetched = true
            proceedIfReady()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        timeOutRequest = System.currentTimeMillis() + STARTUP_TIMEOUT
        presenterScope.launch { splashStartupCoroutine(1, this@SplashPresenter, STARTUP_TIMEOUT) }
    }

    /**
     * Navigates only once both configFetched and adsReady are true; whatever sets either flag must
     * call this afterwards. Until adsReady, the loaded startup config decides whether to wait.
     */
    @Suppress("UNCHECKED_CAST")
    fun proceedIfReady() {
        if (!configFetched) return
        if (!adsReady) {
            val config = startupConfig ?: return
            presenterScope.launch {
                UseCaseResult(config).onResult(SplashNavigationLambda(this@SplashPresenter, NAVIGATION_DELAY, null) as suspend (Any?) -> Any?)
            }
            return
        }
        // The login state is read at navigation time, not when the presenter is created.
        presenterScope.launch {
            authStateLazy.value.fetchResult().onResult(
                SplashLoginLambda(this@SplashPresenter, null, 0) as suspend (Any?) -> Any?,
                SplashLoginLambda(this@SplashPresenter, null, 1) as suspend (Exception) -> Unit,
            )
        }
    }

    /**
     * A startup that failed still leaves the splash: it navigates after the usual delay.
     */
    fun processError(exception: Exception) {
        viewState.navigateAfterDelay(NAVIGATION_DELAY)
    }

    fun handleError(exception: Exception) {
        processError(exception)
    }

    companion object {
        const val STARTUP_TIMEOUT = 5000L
        const val NAVIGATION_DELAY = 1500L
    }
}
