package com.qualeren.app.presentation.app

import actions.ActionHandler
import ads.view.RewardedAdView
import ads.view.ServiceLookup
import app.dispatch3.ViewAction
import app.event.PayloadEvent
import app.prefs.AppPreferences
import app.ui.error.ExportEventType
import app.ui.error.RewardedAdType
import com.qualeren.app.global.presentation.BasePresenter
import kotlin.reflect.KClass

/**
 * AppActivity's presenter: the sharing interactor the activity hands shared text to, and through
 * BasePresenter the event bus and analytics the rewarded-ad flow reports to. A screen's request
 * for a rewarded ad (PayloadEvent, e.g. the steps screen's export after "watch an ad") goes to the
 * activity's showRewardedAd, stamped with the request's time, which the reward's TimeEvent carries.
 */
class AppPresenter : BasePresenter<RewardedAdView>() {

    // ServiceLookup's Koin lookups: 0 the sharing interactor, 2 the preferences.
    val sharingInteractor: ActionHandler by lazy { ServiceLookup(this, 0)() as ActionHandler }
    val preferences: AppPreferences by lazy { ServiceLookup(this, 2)() as AppPreferences }

    override fun subscribedEvents(): List<KClass<*>> = listOf(PayloadEvent::class)

    override fun onEvent(event: ViewAction) {
        if (event is PayloadEvent) viewState.showRewardedAd(event.time, when (event.type) {
            ExportEventType.ExportBook -> RewardedAdType.EXPORT_BOOK
            ExportEventType.ShowRelationshipDiagram -> RewardedAdType.VIEW_RELATIONSHIP_DIAGRAM
            ExportEventType.SetCharacterImage -> RewardedAdType.SET_CHARACTER_IMAGE
            ExportEventType.CreateNewLabel -> RewardedAdType.CREATE_NEW_LABEL
        })
    }
}
