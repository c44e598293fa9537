package com.qualeren.app.presentation.settings.subscriptions

import com.qualeren.app.global.presentation.BasePresenter
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import moxy.InjectViewState
import org.koin.core.component.inject
import app.subscriptions2.SubscriptionsView
import app.billing.BillingManager
import app.sync.AuthManager
import app.usecase2.SettingsManager
// the same repositories under the names the rest of the code gives them
import app.sync.SubscriptionManager as SubscriptionsRepository
import app.gateway.UserGateway as UserRepository
import com.qualeren.data.network.AuthApi as RemoteUserRepository

@InjectViewState
class SubscriptionsPresenter : BasePresenter<SubscriptionsView>() {
    private val billingManager by inject<BillingManager>()
    private val settingsManager by inject<SettingsManager>()
    private val authManager by inject<AuthManager>()
    private val subscriptionsRepository by inject<SubscriptionsRepository>()
    private val userRepository by inject<UserRepository>()
    private val remoteUserRepository by inject<RemoteUserRepository>()

    init {

        val firebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Repeat fetches within 30 seconds are served from the cached config rather than the
            // network.
            minimumFetchIntervalInSeconds = 30
            fetchTimeoutInSeconds = 10
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Billing is initialized on completion whether or not the fetch succeeded; if nothing was
        // activated, getBoolean falls back to the last activated or default value.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {

            billingManager.initialize(firebaseRemoteConfig.getBoolean("cafebazaar"))
        }
    }

    companion object {
    }
}
