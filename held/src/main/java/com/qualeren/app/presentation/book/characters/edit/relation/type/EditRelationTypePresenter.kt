package com.qualeren.app.presentation.book.characters.edit.relation.type

import analytics.metrica.AnalyticsEvent
import android.graphics.Color
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.RelationFeatureType
import moxy.InjectViewState
import app.relation.view.EditRelationTypeDependency
import app.relation.view.RelationFeatureView

@InjectViewState
class EditRelationTypePresenter : BasePresenter<RelationFeatureView>() {

    companion object {
        /**
         * A six-digit colour parses as fully opaque, so this becomes 0xFF00FFFF.
         */
        private const val DEFAULT_COLOR = "#00FFFF" // Aqua
    }

    /**
     * Each is built at most once, on first read, under a lock.
     */
    private val dependency0 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(0, this))
    private val dependency1 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(1, this))
    private val dependency2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(2, this))
    private val dependency3 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(3, this))
    private val dependency4 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(4, this))
    private val dependency5 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(5, this))
    private val dependency6 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(6, this))

    /**
     * New types start with the default colour, parsed once per presenter.
     */
    var featureType = RelationFeatureType(
        color = Color.parseColor(DEFAULT_COLOR)
    )

    init {
        // Tracked once per presenter, at construction.
        analytics.logEvent(
            AnalyticsEvent.EDIT_RELATION_TYPE_VIEW
        )
    }
}
