package com.qualeren.app.presentation.book.characters.edit.relation.edit

import app.dispatch3.ViewAction
import analytics.metrica.AnalyticsEvent
import app.event.CancelEvent
import app.event.RelationFeatureTypeEvent
import app.event.SyncEvent
import app.relation2.EditRelationDependencyProvider
import app.relation.feature.RelationFeatureObserver
import app.relation.usecase.RelationDeleteAction
import app.relation.usecase.RelationEnsureTwoSidedAction
import app.relation.usecase.RelationExistsAction
import app.relation.usecase.RelationSaveAction
import app.relation.usecase.RelationUnlinkMirrorAction
import app.sync.CharacterSyncManager
import app.sync.RelationFeatureSync
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.RelationTypesFlowFragment
import kotlinx.coroutines.flow.first
import app.relation2.EditRelationView
import app.relation2.refreshRelationFeatureType
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.RelationFeature
import com.qualeren.domain.model.RelationFeatureType
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.get

@InjectViewState
class EditRelationPresenter : BasePresenter<EditRelationView>() {

    var relationFeatureType: RelationFeatureType? = null
    /**
     * onEvent, showRelation and changeRelationType read this field. An observed event or call
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var relationFeature: RelationFeature
    var firstCharacter: BookCharacter? = null
    var secondCharacter: BookCharacter? = null
    var relationChanged = false
    var id: Long = 0L
    var bookId: Long = 0L

    /** Set while the relation types screen is open from here; the types are reloaded on return. */
    var isEditingRelationTypes = false

    /** Which side the character list was opened for: true the first, false the second. */
    private var choosingFirst = false

    // Dependencies are resolved lazily on first access
    val relationFeatureRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 3))
    val relationFeatureTypeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 4))
    val characterRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 5))
    val bookRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 6))
    val syncRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 7))
    val settingsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 8))
    val remoteConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 9))
    val resourceProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 10))
    val userRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 11))
    val subscriptionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 0))
    val fileManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 1))
    val router by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationDependencyProvider(this, 2))

    init {
      analytics.logEvent(AnalyticsEvent.EDIT_RELATION_VIEW)
    }

    override fun onEvent(event: ViewAction) {
        // Only the three observed event types go past this check.
        if(event !is CancelEvent && event !is SyncEvent && event !is RelationFeatureTypeEvent) {
            return
        }
        // With an empty type uuid the refresh is skipped, but relationChanged is still set.
        if(relationFeature.type.uuid.isNotEmpty())
            // The refresh runs on Dispatchers.IO, not on the main thread.
            presenterScope.launch(Dispatchers.IO) { refreshRelationFeatureType(this@EditRelationPresenter) }
        // Set at once, before the launched refresh completes.
        relationChanged = true
    }

    override fun subscribedEvents(): List<KClass<*>> {
        return listOf(CancelEvent::class, SyncEvent::class, RelationFeatureTypeEvent::class)
    }

    fun showRelation(){
        // Null characters are passed to the view unchanged.
        viewState.showRelation(relationFeature, firstCharacter, secondCharacter)
    }

    fun changeRelationType(relationType: RelationFeatureType) {
        // The type object and its uuid field are set together so they stay in step before the view
        // is redrawn.
        relationFeature.type = relationType
        relationFeature.relationFeatureTypeUuid = relationType.uuid
        showRelation()
    }

    /**
     * Starts from [relation], or, for a new one, from the character [characterId] on the first
     * side; shows both characters and the type.
     */
    suspend fun loadRelation(relation: RelationFeature?, characterId: Long) {
        val characters = characterRepository as CharacterSyncManager
        if (relation != null) {
            relationFeature = relation
            firstCharacter = characters.refreshCharacter(relation.sourceId)
            secondCharacter = characters.refreshCharacter(relation.destinationId)
        } else {
            firstCharacter = characters.refreshCharacter(characterId)
            firstCharacter?.let { relationFeature.sourceId = it.id; relationFeature.sourceUuid = it.uuid }
        }
        showRelation()
    }

    /** Offers the relation types to pick from, the current one marked. */
    suspend fun loadRelationTypes() {
        val types = (relationFeatureTypeRepository as RelationFeatureObserver).flowSource().first()
        viewState.showNames(relationFeature.type.uuid, types)
    }

    fun chooseRelationType() {
        presenterScope.launch { loadRelationTypes() }
    }

    fun chooseFirstCharacter() = chooseCharacter(true)

    fun chooseSecondCharacter() = chooseCharacter(false)

    /** Offers the book's characters for one side, the one on that side marked, the other side's left out. */
    private fun chooseCharacter(first: Boolean) {
        choosingFirst = first
        presenterScope.launch {
            val characters = (characterRepository as CharacterSyncManager).getBookCharacters(bookId)
                .filter { !it.isDeleted && it.uuid != (if (first) secondCharacter else firstCharacter)?.uuid }.sortedBy { it.order }
            val selected = (if (first) firstCharacter else secondCharacter)?.uuid ?: ""
            viewState.showCharacters(selected, characters)
        }
    }

    fun onCharacterSelected(character: BookCharacter) {
        if (choosingFirst) {
            firstCharacter = character
            relationFeature.sourceId = character.id
            relationFeature.sourceUuid = character.uuid
        } else {
            secondCharacter = character
            relationFeature.destinationId = character.id
            relationFeature.destinationUuid = character.uuid
        }
        showRelation()
    }

    fun onRelationTypeSelected(relationType: RelationFeatureType) = changeRelationType(relationType)

    fun onCommentChanged(comment: String) {
        relationFeature.comment = comment
    }

    /** Opens the relation types screen; the types offered are reloaded when this one resumes. */
    fun onEditRelationTypesClick() {
        isEditingRelationTypes = true
        viewState.showBookCover(ScreenFactory.create(RelationTypesFlowFragment::class))
    }

    /**
     * Saves the relation once both characters and a type are chosen (otherwise only a vibration
     * tells that something is missing, or that a new one's two characters are already related in
     * that direction: RelationExistsAction): a new one is added, an existing one updated; a two-sided
     * one gets its mirror, a one-sided one loses it. Then the screen closes.
     */
    fun addRelationFeature() {
        val feature = relationFeature
        if (firstCharacter == null || secondCharacter == null || feature.type.uuid.isEmpty()) {
            viewState.vibrate()
            return
        }
        viewState.showProgress()
        presenterScope.launch {
            try {
                val relations = relationFeatureRepository as RelationFeatureSync
                if (feature.id == 0L && get<RelationExistsAction>().exists(feature)) { viewState.hideProgress(); viewState.vibrate(); return@launch }
                val saved = if (feature.id == 0L) RelationSaveAction(relations).process(feature) as RelationFeature?
                else relations.updateRelationFeature(feature, true)
                if (saved != null) {
                    if (saved.isTwoSided) RelationEnsureTwoSidedAction(relations).ensureTwoSidedRelation(saved)
                    else if (feature.id != 0L) RelationUnlinkMirrorAction(relations).unlinkMirroredRelation(saved)
                }
                viewState.hideProgress()
                exit()
            } catch (e: Exception) {
                viewState.hideProgress()
                handleError(e)
            }
        }
    }

    /** The deletion dialog is up: progress goes. */
    suspend fun onDeleteClick() = viewState.hideProgress()

    fun deleteRelation(feature: RelationFeature) {
        analytics.logEvent(AnalyticsEvent.EDIT_RELATION_DELETE_RELATION_CLICK)
        presenterScope.launch {
            RelationDeleteAction(relationFeatureRepository as RelationFeatureSync).fetchResultWith(feature).onResult({
                exit()
            }, { handleError(it) })
        }
    }

    fun exit() = viewState.showEmptyState()

    // RelationClickListener's names: kind 3 (the two-sided switch) flips the flag and pushes it to
    // the view; kinds 0-2 are older names of the screen's reload and pickers.
    fun update() = showRelation()

    suspend fun loadRelation(refresh: Boolean) = loadRelation(relationFeature.takeIf { it.id != 0L }, relationFeature.sourceId)

    fun loadCharacterList(selected: BookCharacter?) = chooseSecondCharacter()

    suspend fun loadRelationTypeList(refresh: Boolean) = loadRelationTypes()
}
