/*
 * Presents one book's note tags: loadTags reads tag and count pairs for bookId, turns each into a
 * NoteTag carrying its usage count and shows them with selectedTagId marked.
 */
package com.qualeren.app.presentation.book.notes.tags

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import moxy.InjectViewState
import app.notetags.NavigationView
import app.sync3.NoteTagRepository
import com.qualeren.data.storage.entity.toNoteTag
import org.koin.core.component.get

@InjectViewState
class NoteTagsPresenter : BasePresenter<NavigationView>() {

    var bookId: Long = 0
    var tagId: Long = 0
    var selectedTagId: Long? = null

    val tagRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NoteTagRepository>() }

    init {
        analytics.logEvent(AnalyticsEvent.NOTE_TAGS_VIEW)
    }

    /**
     * Shows the tags the book's notes use (with their counts), the chosen one marked.
     */
    suspend fun loadTags() {
        try {
            // Any failure, in reading or converting, goes to handleError, and the progress
            // indicator is hidden in both cases.
            val tags = tagRepository.getAll(bookId).map { (tag, count) -> tag.toNoteTag().apply { usageCount = count } }
            viewState.showItems(tags, selectedTagId)
        } catch (e: Exception) {
            handleError(e)
        }
        viewState.hideProgress()
    }
}
