/*
 * Drives the list of relation types. loadRelationTypes keeps the view in step with the observed
 * stored list. A click opens the editor for a type; a swipe first counts the type's usages and
 * asks before deleting. A confirmed delete posts RelationFeatureTypeEvent, but the list here
 * changes only through what the observed flow emits.
 */
package com.qualeren.app.presentation.book.characters.edit.relation.type

import analytics.metrica.AnalyticsEvent
import app.event.RelationFeatureTypeEvent
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.RelationFeatureType
import moxy.InjectViewState
import moxy.presenterScope
import kotlinx.coroutines.launch
import app.relation.feature.CharacterUsageCounter
import app.relation.feature.RelationFeatureDeleter
import app.relation.feature.RelationFeatureObserver
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment
import app.usecase2.SettingsStore
import com.qualeren.domain.model.UserSettings
import app.relation.view.RelationFeatureListView
import app.relation.view.RelationTypesDependency
import navigation.AppRouter
import org.koin.core.component.get

@InjectViewState
class RelationTypesPresenter : BasePresenter<RelationFeatureListView>() {

    /**
     * Helpers are made on first use from RelationTypesDependency by index, then cast; a mismatched
     * cast fails at that first use.
     */
    val observer = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RelationTypesDependency(0, this)() as RelationFeatureObserver }
    val deleter = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RelationTypesDependency(1, this)() as RelationFeatureDeleter }
    val settingsStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RelationTypesDependency(2, this)() as SettingsStore }
    val usageCounter = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RelationTypesDependency(3, this)() as CharacterUsageCounter }


    /**
     * The list last emitted by the observer; null until the first emission.
     */
    var relationTypes: List<RelationFeatureType>? = null

    init {
        analytics.logEvent(
            AnalyticsEvent.RELATION_TYPES_VIEW
        )
    }

    /** Shows the stored types, and again each time they change, until the presenter goes. */
    suspend fun loadRelationTypes() {
        viewState.showProgress()
        // collect suspends while the flow emits, so the caller's coroutine stays here until it is
        // cancelled or the flow ends; progress is hidden on every emission, starting with the
        // first.
        observer.value.flowSource().collect {
            relationTypes = it
            viewState.hideProgress()
            viewState.showRelationTypes(it)
        }
    }

    /** A click on a type opens it in the editor; a swipe ([delete]) asks first, naming its usages. */
    fun onItemClicked(relationType: RelationFeatureType, delete: Boolean) {
        if (!delete) {
            viewState.showBook(ScreenFactory.create(editor(), "RELATION_FEATURE_TYPE" to relationType))
            return
        }
        presenterScope.launch {
            usageCounter.value.fetchResultWith(relationType.id).onResult({
                viewState.showRelationTypeDeleteDialog(relationType, it as Int)
            }, { handleError(it) })
        }
    }

    fun onAddClicked() {
        // A null argument opens the editor for a new type.
        viewState.showBook(ScreenFactory.create(editor(), "RELATION_FEATURE_TYPE" to null))
    }

    /** Closes the types' own flow (RelationTypesFlowFragment): its view state carries no exit. */
    fun onBackClicked() = get<AppRouter>().exit()

    /** Vibrates when the user's settings ask for it (as a delete is asked). */
    suspend fun observeRelationTypes() {
        settingsStore.value.fetchResult().onResult({ if ((it as UserSettings).vibrate) viewState.vibrate() })
    }

    fun onDeletingConfirmed(relationType: RelationFeatureType) {
        presenterScope.launch {
            // Only a successful delete posts the event; a failure hides progress and reports the
            // error, leaving the list as it was.
            deleter.value.fetchResultWith(relationType).onResult({ eventBus.post(RelationFeatureTypeEvent(relationType)) }, {
                viewState.hideProgress()
                handleError(it)
            })
        }
    }

    private fun editor() = EditRelationTypeFragment::class
}
