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
    private val dependency0 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(this, 0))
    private val dependency1 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(this, 1))
    private val dependency2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(this, 2))
    private val dependency3 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(this, 3))
    private val dependency4 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(this, 4))
    private val dependency5 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(this, 5))
    private val dependency6 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditRelationTypeDependency(this, 6))

    /**
     * New types start with the default colour, parsed once per presenter.
     */
    var featureType = RelationFeatureType(
        color = Color.parseColor(DEFAULT_COLOR)
    )

    init {
        // Tracked once per presenter, at construction.
        analytics().track(
            AnalyticsEvent.EDIT_RELATION_TYPE_VIEW
        )
    }
}
