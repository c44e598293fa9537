package com.qualeren.app.presentation.app

import actions.ActionHandler
import ads.view.RewardedAdView
import app.dispatch3.ViewAction
import app.event.PayloadEvent
import app.prefs.AppPreferences
import app.ui.error.ExportEventType
import app.ui.error.RewardedAdType
import com.qualeren.app.global.presentation.BasePresenter
import kotlin.reflect.KClass
import org.koin.core.component.inject

/**
 * AppActivity's presenter: the sharing interactor the activity hands shared text to, and through
 * BasePresenter the event bus and analytics the rewarded-ad flow reports to. A screen's request
 * for a rewarded ad (PayloadEvent, e.g. the steps screen's export after "watch an ad") goes to the
 * activity's showRewardedAd, stamped with the request's time, which the reward's TimeEvent carries.
 */
class AppPresenter : BasePresenter<RewardedAdView>() {

    val sharingInteractor: ActionHandler by inject()
    val preferences: AppPreferences by inject()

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
