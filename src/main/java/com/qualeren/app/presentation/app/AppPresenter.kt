package com.qualeren.app.presentation.app

import actions.ActionHandler
import ads.view.RewardedAdView
import app.prefs.AppPreferences
import com.qualeren.app.global.presentation.BasePresenter
import org.koin.core.component.inject

/**
 * AppActivity's presenter: the sharing interactor the activity hands shared text to, and through
 * BasePresenter the event bus and analytics the rewarded-ad flow reports to.
 */
class AppPresenter : BasePresenter<RewardedAdView>() {

    val sharingInteractor: ActionHandler by inject()
    val preferences: AppPreferences by inject()
}
