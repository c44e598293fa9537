/*
 * Edits one relation type. The screen fills relationFeatureType, and addOrUpdateClicked checks its
 * name and then saves or updates it. The delete path counts the type's usages before asking, then
 * deletes. Every storage step runs in presenterScope and answers through onResult with a success
 * branch and an error branch; success ends in done(), while failure hides progress and calls
 * handleError.
 */
package com.qualeren.app.presentation.book.characters.edit.relation.type

import analytics.metrica.AnalyticsEvent
import android.graphics.Color
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.RelationFeatureType
import moxy.InjectViewState
import android.content.Context
import app.relation.feature.CharacterUsageCounter
import app.relation.feature.RelationFeatureByIdLoader
import app.relation.feature.RelationFeatureDeleter
import app.relation.feature.RelationFeatureLoader
import app.relation.feature.RelationFeatureSaver
import app.relation.feature.RelationFeatureState
import app.relation.feature.RelationFeatureUpdater
import app.usecase2.SettingsStore
import app.event.CancelEvent
import com.qualeren.app.R
import com.qualeren.domain.model.enums.RelationFeatureTypeType
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.koin.core.component.inject
import app.relation.view.EditRelationTypeDependency
import app.relation.view.RelationFeatureView

@InjectViewState
class EditRelationTypePresenter : BasePresenter<RelationFeatureView>() {

    companion object {
        private const val DEFAULT_COLOR = "#00FFFF" // Aqua
    }

    /**
     * Each helper is built on first use from EditRelationTypeDependency with its own index, then
     * cast; a mismatched cast throws ClassCastException at that first use, not at construction.
     */
    val updater = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EditRelationTypeDependency(0, this)() as RelationFeatureUpdater }
    val saver = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EditRelationTypeDependency(1, this)() as RelationFeatureSaver }
    val loader = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EditRelationTypeDependency(2, this)() as RelationFeatureLoader }
    val byIdLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EditRelationTypeDependency(3, this)() as RelationFeatureByIdLoader }
    val deleter = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EditRelationTypeDependency(4, this)() as RelationFeatureDeleter }
    val characterUsageCounter = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EditRelationTypeDependency(5, this)() as CharacterUsageCounter }
    val settingsStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EditRelationTypeDependency(6, this)() as SettingsStore }
    /**
     * Used only to read built-in type names from string resources, so names are compared in the
     * app's current language.
     */
    private val context: Context by inject()

    /**
     * The working type that the screen edits in place; addOrUpdateClicked reads its id, uuid and
     * name and writes the stored name back into it.
     */
    var relationFeatureType = RelationFeatureType(
        color = Color.parseColor(DEFAULT_COLOR)
    )

    /** Set once the screen has given this presenter its type (from the arguments, or a random colour). */
    var isTypeTaken = false

    init {
        analytics.logEvent(
            AnalyticsEvent.EDIT_RELATION_TYPE_VIEW
        )
    }

    fun backPressed() = viewState.showEmptyState()

    /** Counts the characters whose relations use the type, and asks with that count. */
    fun showDeleteDialog() {
        presenterScope.launch {
            // The counter's result is cast to Int as the number of characters using this type; an
            // error skips the dialog.
            characterUsageCounter.value.fetchResultWith(relationFeatureType.id).onResult({
                viewState.showRelationTypeDeleteDialog(relationFeatureType, it as Int)
            }, { handleError(it) })
        }
    }

    fun removeRelationFeatureType(relationType: RelationFeatureType) {
        presenterScope.launch {
            // Only a successful delete closes the screen; on failure it stays open with progress
            // hidden.
            deleter.value.fetchResultWith(relationType).onResult({ done() }, {
                viewState.hideProgress()
                handleError(it)
            })
        }
    }

    /** The types changed: an open relation editor shows its type anew (EditRelationPresenter.onEvent); the screen closes. */
    private fun done() {
        eventBus.post(CancelEvent.INSTANCE)
        viewState.showEmptyState()
    }

    /**
     * A blank name is refused; so is a name another type holds, or that a built-in type still shows
     * (stored unrenamed and not deleted), unless a built-in type gets its own default name back,
     * which is stored as no name. A new type is added, an existing one updated; then the screen
     * closes.
     */
    fun addOrUpdateClicked() {
        val type = relationFeatureType
        // Trimmed first, so "  Friend  " is checked and stored as "Friend", and a name made only
        // of spaces counts as blank.
        val name = type.name.trim()
        // Progress goes up before any check, so every early return below hides it again.
        viewState.showProgress()
        if (name.isBlank()) {
            viewState.hideProgress()
            messenger.showMessageRes(R.string.relation_type_name_required)
            return
        }
        // An id of 0 marks a type not yet stored, both here and in the choice between saver and
        // updater below.
        analytics.logEvent(if (type.id == 0L) AnalyticsEvent.EDIT_RELATION_TYPE_ADD_RELATION_TYPE else AnalyticsEvent.EDIT_RELATION_TYPE_UPDATE_RELATION_TYPE)
        presenterScope.launch {
            // current is the stored state that already holds this name, if there is one.
            val current = loader.value.fetchResultWith(name).data as RelationFeatureState?
            val builtInShown = RelationFeatureTypeType.entries
                .firstOrNull { it != RelationFeatureTypeType.CUSTOM && context.getString(it.nameResId) == name }
                ?.let { byIdLoader.value.fetchResultWith(it.id).data as RelationFeatureType? }
                ?.let { it.system && it.name == "" && !it.isDeleted } ?: false
            // A match on the type's own uuid means the name found is this type's own, so keeping
            // it is allowed.
            val isCurrentName = current?.type != null && type.uuid == current.type.uuid
            // True when the edited type is built in and the name equals its default resource text,
            // for example a renamed built-in type typed back to its original name.
            val isDefault = RelationFeatureTypeType.entries
                .firstOrNull { it != RelationFeatureTypeType.CUSTOM && it.id == type.id }
                ?.let { context.getString(it.nameResId) == name } ?: false
            if ((current?.type != null || builtInShown) && !isCurrentName && !isDefault) {
                viewState.hideProgress()
                messenger.showMessageRes(R.string.property_already_exists)
                return@launch
            }
            // A default name is stored as empty, which is the form builtInShown looks for in an
            // unrenamed built-in type.
            type.name = if (isDefault) "" else name
            (if (type.id == 0L) saver.value else updater.value).fetchResultWith(type).onResult({ done() }, {
                viewState.hideProgress()
                handleError(it)
            })
        }
    }
}
