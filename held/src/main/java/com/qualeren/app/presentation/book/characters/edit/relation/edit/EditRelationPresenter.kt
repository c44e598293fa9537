package com.qualeren.app.presentation.book.characters.edit.relation.edit

import app.dispatch3.ViewAction
import analytics.metrica.AnalyticsEvent
import app.event.CancelEvent
import app.event.RelationFeatureTypeEvent
import app.event.SyncEvent
import app.relation2.EditRelationDependencyProvider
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
}
