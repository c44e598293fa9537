package com.qualeren.app.presentation.splash

import android.content.Context
import com.qualeren.app.global.presentation.BasePresenter
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject
import app.splash2.SplashView

@InjectViewState
class SplashPresenter : BasePresenter<SplashView>() {
    private val settingsManager by inject<SettingsManager>()

    val context by inject<Context>()
    val authManager : AuthManager by inject()
    private val billingManager by inject<BillingManager>()

    private var configFetched = false
    private var adsReady = false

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


    /**
     * Navigates only once both configFetched and adsReady are true; whatever sets either flag must
     * call this afterwards.
     */
    fun proceedIfReady() {
        if(configFetched && adsReady)
        // isWatchedIntro is read at navigation time, not when the presenter is created.
        presenterScope.launch { viewState.proceedToIntro(settingsManager.getSettings().isWatchedIntro) }
    }

    companion object {
    }
}
