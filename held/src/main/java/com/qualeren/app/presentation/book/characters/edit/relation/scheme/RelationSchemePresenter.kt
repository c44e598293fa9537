package com.qualeren.app.presentation.book.characters.edit.relation.scheme

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import moxy.InjectViewState
import app.presentation.relationscheme.RelationSchemeView
import app.presentation.relationscheme.ServiceResolver

@InjectViewState
class RelationSchemePresenter : BaseBookPresenter<RelationSchemeView>() {

    /**
     * Null until assigned from outside; nothing in this class sets it.
     */
    var schemeName: String? = null

    /**
     * Each resolver is built at most once, on first read, under a lock.
     */
    private val resolver0 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 0))
    private val resolver1 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 1))
    private val resolver2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 2))
    private val resolver3 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 3))
    private val resolver4 by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, 4))

    init {
        // Tracked once per presenter instance, at construction, not on each view attach.
        analytics.logEvent(
            AnalyticsEvent.RELATION_SCHEME_VIEW
        )
    }
}
