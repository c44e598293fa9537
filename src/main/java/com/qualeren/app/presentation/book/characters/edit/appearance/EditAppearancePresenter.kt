/*
 * Drives the screen that lists appearance feature types and lets the user add or delete them.
 * loadData keeps the view's list in step with the types flow, so add and delete only switch
 * progress and let the flow redraw the list. clickOnFeatureType shows progress and starts one step
 * of an AppearanceFeatureUpdateCoroutine on the type, and deleteFeatureType hides progress and
 * starts its other step. Nine dependencies are built lazily from PresenterServiceProvider by
 * index, and addFeatureType checks names against one snapshot of the types before saving.
 */
package com.qualeren.app.presentation.book.characters.edit.appearance

import analytics.metrica.AnalyticsEvent
import app.appearance.AppearanceView
import app.appearance.PresenterServiceProvider
import app.feature.ObserveCharacter
import app.feature.ObserveAppearanceTypes
import app.feature.AppearanceTypeByNameUseCase
import app.feature.AppearanceTypeUpdateUseCase
import app.feature.AppearanceTypeSaveUseCase
import app.feature.GetAppearanceType
import app.feature.DeleteAppearanceType
import app.feature.AppearanceTypeByIdUseCase
import app.usecase2.SettingsStore
import app.appearance.AppearanceFeatureUpdateCoroutine
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.AppearanceFeatureType
import kotlinx.coroutines.launch
import android.content.Context
import com.qualeren.app.R
import kotlinx.coroutines.flow.first
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class EditAppearancePresenter : BasePresenter<AppearanceView>() {

    var characterId: Long = 0L

    // Dependencies are resolved lazily on first access, in the order of PresenterServiceProvider
    val observeCharacter: ObserveCharacter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterServiceProvider(this, 0)() as ObserveCharacter }
    /**
     * Like the line above, the index picks one of the provider's results; the cast throws
     * ClassCastException on first access if that result is another type, and SYNCHRONIZED makes
     * concurrent first accesses build it only once.
     */
    val appearanceFeatureTypeDao: ObserveAppearanceTypes by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterServiceProvider(this, 1)() as ObserveAppearanceTypes }
    val appearanceTypeByName: AppearanceTypeByNameUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterServiceProvider(this, 2)() as AppearanceTypeByNameUseCase }
    val appearanceTypeUpdateUseCase: AppearanceTypeUpdateUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterServiceProvider(this, 3)() as AppearanceTypeUpdateUseCase }
    val appearanceTypeSave: AppearanceTypeSaveUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterServiceProvider(this, 4)() as AppearanceTypeSaveUseCase }
    val getAppearanceType: GetAppearanceType by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterServiceProvider(this, 5)() as GetAppearanceType }
    val deleteAppearanceType: DeleteAppearanceType by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterServiceProvider(this, 6)() as DeleteAppearanceType }
    val settingsStore: SettingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterServiceProvider(this, 7)() as SettingsStore }
    val appearanceTypeByIdUseCase: AppearanceTypeByIdUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterServiceProvider(this, 8)() as AppearanceTypeByIdUseCase }

    init {
        analytics.logEvent(AnalyticsEvent.EDIT_APPEARANCE_VIEW)
    }

    fun deleteFeatureType(type: AppearanceFeatureType) {
        viewState.hideProgress()
        analytics.logEvent(AnalyticsEvent.EDIT_APPEARANCE_DELETE_FEATURE_CLICK)
        // Progress is hidden before the launch, not when the helper finishes, so the view is idle
        // while the helper runs in presenterScope.
        presenterScope.launch { AppearanceFeatureUpdateCoroutine(this@EditAppearancePresenter, type).updateFeature() }
    }

    /** Shows the appearance types, and again each time they change, until the presenter goes. */
    fun loadData() {
        // collect does not return while the flow stays open, so this coroutine lives until
        // presenterScope ends; calling loadData twice starts two collectors that both call
        // showItems.
        presenterScope.launch {
            @Suppress("UNCHECKED_CAST")
            appearanceFeatureTypeDao.flowSource().collect { viewState.showItems(it as List<AppearanceFeatureType>) }
        }
    }

    /** Shows [type] with the number of features that use it, as its deletion is asked. */
    fun clickOnFeatureType(type: AppearanceFeatureType) {
        viewState.showProgress()
        presenterScope.launch { AppearanceFeatureUpdateCoroutine(this@EditAppearancePresenter, type).removeFeature() }
    }

    /** The deletion dialog is up: progress goes. */
    suspend fun onDeleteRequested() = viewState.hideProgress()

    /** A type was deleted; the list follows by itself. */
    fun update() = viewState.hideProgress()

    /**
     * Adds an appearance type named [name] (trimmed by the dialog), unless a type already shows
     * that name; progress goes either way.
     */
    suspend fun addFeatureType(name: String, context: Context) {
        @Suppress("UNCHECKED_CAST")
        val types = appearanceFeatureTypeDao.flowSource().first() as List<AppearanceFeatureType>
        // Exact, case-sensitive String equality on the localized name: with a type whose localized
        // name is "Eyes", "Eyes" is rejected but "eyes" is saved; an empty snapshot lets any name
        // through.
        if (types.any { it.getLocalizedName(context) == name }) {
            viewState.hideProgress()
            messenger.showMessageRes(R.string.property_already_exists)
            return
        }
        // The new type is built from the name alone; both result branches hide progress, and only
        // the failure branch calls handleError.
        appearanceTypeSave.fetchResultWith(AppearanceFeatureType(name = name))
            .onResult({ viewState.hideProgress() }, { viewState.hideProgress(); handleError(it) })
    }
}
