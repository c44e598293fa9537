package com.qualeren.app.presentation.book.notes.tags

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import moxy.InjectViewState
import app.notetags.NavigationView
import app.sync3.NoteTagRepository
import org.koin.core.component.get

@InjectViewState
class NoteTagsPresenter : BasePresenter<NavigationView>() {

    var bookId: Long = 0
    var tagId: Long = 0
    var selectedTagId: Long? = null

    /**
     * Resolved from Koin on first access; initialization is synchronized across threads.
     */
    val tagRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NoteTagRepository>() }

    init {
        analytics.logEvent(AnalyticsEvent.NOTE_TAGS_VIEW)
    }
}
