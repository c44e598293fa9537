package com.qualeren.app.presentation.book.characters.edit.appearance

import analytics.metrica.AnalyticsEvent
import app.appearance.AppearanceView
import app.appearance.EditAppearanceDependencyProvider
import app.appearance.deleteAppearanceFeatureType
import app.appearance.removeCharacter
import app.event.DeleteEvent
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.AppearanceFeatureType
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

/**
 * Presenter for editing a character's appearance; it logs the screen view and starts the feature
 * and character deletions.
 */
@InjectViewState
class EditAppearancePresenter : BasePresenter<AppearanceView>() {

    /**
     * Stays 0 until assigned from outside; nothing in this class sets it.
     */
    var id: Long = 0L

    // Dependencies are resolved lazily on first access
    val characterRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditAppearanceDependencyProvider(this, 0))
    val appearanceFeatureTypeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditAppearanceDependencyProvider(this, 1))
    val appearanceFeatureRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditAppearanceDependencyProvider(this, 2))
    val bookRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditAppearanceDependencyProvider(this, 3))
    val syncRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditAppearanceDependencyProvider(this, 4))
    val settingsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditAppearanceDependencyProvider(this, 5))
    val remoteConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditAppearanceDependencyProvider(this, 6))
    val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditAppearanceDependencyProvider(this, 7))
    val userRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditAppearanceDependencyProvider(this, 8))

    init {
        // init runs once per presenter instance, so the view event is logged once per instance,
        // not on each view attach.
        analytics.log(AnalyticsEvent.EDIT_APPEARANCE_VIEW)
    }

    fun deleteFeature(type: AppearanceFeatureType) {
        // Progress is hidden before the deletion is launched, not after it finishes.
        viewState.hideProgress()
        analytics.log(AnalyticsEvent.EDIT_APPEARANCE_DELETE_FEATURE_CLICK)
        // launch returns at once. The deletion runs in presenterScope and is cancelled when the
        // presenter is destroyed.
        presenterScope.launch { deleteAppearanceFeatureType(this@EditAppearancePresenter, type) }
    }

    fun deleteCharacter() {
        viewState.hideProgress()
        // DeleteEvent is posted before the removal coroutine runs, so subscribers are notified
        // even if the removal later fails.
        eventBus.post(DeleteEvent)
        presenterScope.launch { removeCharacter(this@EditAppearancePresenter) }
    }
}
