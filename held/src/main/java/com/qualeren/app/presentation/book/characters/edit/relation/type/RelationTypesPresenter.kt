package com.qualeren.app.presentation.book.characters.edit.relation.type

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.RelationFeatureType
import moxy.InjectViewState
import app.relation.view.RelationFeatureListView
import app.relation.view.RelationTypesDependency

@InjectViewState
class RelationTypesPresenter : BasePresenter<RelationFeatureListView>() {

    /**
     * Each is built at most once, on first read, under a lock.
     */
    private val dependency0 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, RelationTypesDependency(0, this))
    private val dependency1 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, RelationTypesDependency(1, this))
    private val dependency2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, RelationTypesDependency(2, this))
    private val dependency3 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, RelationTypesDependency(3, this))


    /**
     * Null until assigned from outside; keep null apart from an empty list.
     */
    var relationTypes: List<RelationFeatureType>? = null

    init {
        // Tracked once per presenter, at construction, not on each view attach.
        analytics.logEvent(
            AnalyticsEvent.RELATION_TYPES_VIEW
        )
    }
}
