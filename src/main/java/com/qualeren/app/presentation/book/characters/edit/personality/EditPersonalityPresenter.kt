/*
 * Drives the screen that lists personality feature types and lets the user add, rename or delete
 * them, and remove the personality. loadPersonality keeps the view's list in step with the types
 * flow, so the other actions only switch progress or start helpers that take the presenter itself.
 * Its nine dependencies are Lazy objects from DependencyLookup by index, read through .value.
 * addFeatureType checks names against one snapshot of the flow before inserting.
 */
package com.qualeren.app.presentation.book.characters.edit.personality

import android.content.Context
import analytics.metrica.AnalyticsEvent
import app.event.OpenEvent
import app.personality.DependencyLookup
import app.feature.GetCharacter
import app.feature.PersonalityTypeFlowUseCase
import app.feature.LoadPersonalityType
import app.feature.DeletePersonalityType
import app.feature.InsertPersonalityType
import app.feature.ObservePersonalityType
import app.feature.DeletePersonalityFeatureType
import app.feature.FindPersonalityType
import app.usecase2.SettingsStore
import app.personality.PersonalityView
import app.personality.FeatureTypeLoader
import app.personality.removePersonality
import app.personality.renamePersonalityFeatureType
import com.qualeren.app.R
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.PersonalityFeatureType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class EditPersonalityPresenter : BasePresenter<PersonalityView>() {

    var characterId: Long = 0L

    // Dependencies are resolved lazily on first access, in the order of DependencyLookup
    val getCharacter = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 0)) as Lazy<GetCharacter>
    /**
     * Like the line above, the cast to Lazy<X> is unchecked and erased at runtime, so a wrong
     * provider result only fails where .value is used as that type; SYNCHRONIZED builds each value
     * once.
     */
    val personalityTypeFlow = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 1)) as Lazy<PersonalityTypeFlowUseCase>
    val loadPersonalityType = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 2)) as Lazy<LoadPersonalityType>
    val deletePersonalityType = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 3)) as Lazy<DeletePersonalityType>
    val insertPersonalityType = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 4)) as Lazy<InsertPersonalityType>
    val observePersonalityType = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 5)) as Lazy<ObservePersonalityType>
    val deletePersonalityFeatureType = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 6)) as Lazy<DeletePersonalityFeatureType>
    val settingsStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 7)) as Lazy<SettingsStore>
    val findPersonalityType = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLookup(this, 8)) as Lazy<FindPersonalityType>

    init {
        analytics.logEvent(AnalyticsEvent.EDIT_PERSONALITY_VIEW)
    }

    fun deleteFeature(type: PersonalityFeatureType) {
        viewState.hideProgress()
        analytics.logEvent(AnalyticsEvent.EDIT_PERSONALITY_DELETE_FEATURE_CLICK)
        // Progress is hidden before the launch, not when FeatureTypeLoader's delete finishes.
        presenterScope.launch { FeatureTypeLoader(this@EditPersonalityPresenter, type).delete() }
    }

    fun deletePersonality(){
        viewState.hideProgress()
        // OpenEvent is posted before the removal coroutine is launched.
        eventBus.post(OpenEvent.INSTANCE)
        presenterScope.launch { removePersonality(this@EditPersonalityPresenter) }
    }

    fun renameFeature(
        name: String,
        type: PersonalityFeatureType,
        context: Context
    ) {
        // Trimmed here, and the check below compares with type.name, not the localized name: "
        // Brave " on a type named "Brave" gives "Brave", equal, so nothing happens; "   " is blank
        // and also returns.
        val n = name.trim()
        if (type.name == n || n.isBlank())
            return
        analytics.logEvent(AnalyticsEvent.EDIT_PERSONALITY_RENAME_FEATURE_CLICK)
        viewState.hideProgress()
        // The trimmed n, not the raw name, goes to the helper.
        presenterScope.launch { renamePersonalityFeatureType(this@EditPersonalityPresenter, n, type, context) }
    }

    /** Shows the personality types, and again each time they change, until the presenter goes. */
    fun loadPersonality() {
        presenterScope.launch {
            // Does not return while the flow is open, so each call adds another collector; the
            // cast is unchecked.
            personalityTypeFlow.value.flowSource().collect { viewState.showPersonalityFeatures(it as List<PersonalityFeatureType>) }
        }
    }

    /** Shows [type] with the number of features that use it (as its deletion is asked). */
    fun getUsagesCount(type: PersonalityFeatureType) {
        viewState.showProgress()
        presenterScope.launch { FeatureTypeLoader(this@EditPersonalityPresenter, type).loadCount() }
    }

    /**
     * Adds a personality type named [name] (trimmed by the dialog), unless a type already shows
     * that name; progress goes either way.
     */
    suspend fun addFeatureType(name: String, context: Context) {
        @Suppress("UNCHECKED_CAST")
        val types = personalityTypeFlow.value.flowSource().first() as List<PersonalityFeatureType>
        // Plain == on strings: a type localized as "Calm" rejects "Calm" but not "calm"; an empty
        // list rejects nothing.
        if (types.any { it.getLocalizedName(context) == name }) {
            viewState.hideProgress()
            messenger.showMessageRes(R.string.property_already_exists)
            return
        }
        // Both result branches hide progress; only failure calls handleError. The type is built
        // from the name alone.
        insertPersonalityType.value.fetchResultWith(PersonalityFeatureType(name = name))
            .onResult({ viewState.hideProgress() }, { viewState.hideProgress(); handleError(it) })
    }
}
