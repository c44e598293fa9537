package com.qualeren.app.presentation.book.characters.edit.personality

import android.content.Context
import analytics.metrica.AnalyticsEvent
import app.event.OpenEvent
import app.personality.EditPersonalityDependencyProvider
import app.personality.PersonalityView
import app.personality.deletePersonalityFeatureType
import app.personality.removePersonality
import app.personality.renamePersonalityFeatureType
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.PersonalityFeatureType
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class EditPersonalityPresenter : BasePresenter<PersonalityView>() {

    var id: Long = 0L

    // Dependencies are resolved lazily on first access
    val characterRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditPersonalityDependencyProvider(this, 0))
    val personalityFeatureTypeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditPersonalityDependencyProvider(this, 1))
    val personalityFeatureRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditPersonalityDependencyProvider(this, 2))
    val bookRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditPersonalityDependencyProvider(this, 3))
    val syncRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditPersonalityDependencyProvider(this, 4))
    val settingsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditPersonalityDependencyProvider(this, 5))
    val remoteConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditPersonalityDependencyProvider(this, 6))
    val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditPersonalityDependencyProvider(this, 7))
    val userRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditPersonalityDependencyProvider(this, 8))

    init {
        analytics.log(AnalyticsEvent.EDIT_PERSONALITY_VIEW)
    }

    fun deleteFeature(type: PersonalityFeatureType) {
        viewState.hideProgress()
        analytics.log(AnalyticsEvent.EDIT_PERSONALITY_DELETE_FEATURE_CLICK)
        // The deletion runs in presenterScope and is cancelled with the presenter.
        presenterScope.launch { deletePersonalityFeatureType(this@EditPersonalityPresenter, type) }
    }

    fun deletePersonality(){
        viewState.hideProgress()
        // OpenEvent is posted before the removal is launched, whether or not the removal succeeds.
        eventBus.post(OpenEvent)
        presenterScope.launch { removePersonality(this@EditPersonalityPresenter) }
    }

    fun renameFeature(
        name: String,
        type: PersonalityFeatureType,
        context: Context
    ) {
        // Trimming makes " Brave " compare equal to a current name of "Brave".
        val n = name.trim()
        // An unchanged or blank name returns early, with no logging and no progress change. For
        // example, "  " or " Brave " against "Brave" does nothing.
        if (type.name == n || n.isBlank())
            return
        analytics.log(AnalyticsEvent.EDIT_PERSONALITY_RENAME_FEATURE_CLICK)
        viewState.hideProgress()
        // The trimmed name is passed, not the raw input.
        presenterScope.launch { renamePersonalityFeatureType(this@EditPersonalityPresenter, n, type, context) }
    }
}
