/*
 * Turns loaded domain objects into SearchResultEntry items of one result type and passes them to a
 * populate method of the presenter's view state, together with the matching last query kept on the
 * presenter. The variant given at construction fixes both the cast applied to each element and
 * which populate method runs, so the list must hold only that kind of object.
 */
package app.search

import com.qualeren.app.presentation.search.SearchPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.Note
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SearchResultEntry
import com.qualeren.domain.model.enums.SearchResultType

// variant picks the result kind: 0 books, 1 summaries, 2 characters, 3 scenes, otherwise notes
class SearchResultsConsumer(val pr: SearchPresenter, val variant: Int) : (List<Any?>) -> Unit {
    override fun invoke(entities: List<Any?>) {
        // Each element is cast without a check, so a null or an element of another type makes
        // invoke throw before the view is updated.
        if (variant == 0) {
            val booksEntries =
                    entities.map { SearchResultEntry(SearchResultType.BOOK, (it as Book)) }
            pr.viewState.populateBooks(pr.lastBooksQuery, booksEntries)
        } else if (variant == 1) {
            // One entry per summary of each book that contains the query, ignoring case
            val summaries = arrayListOf<SearchResultEntry>()
            // Books are walked from last to first, and within a book summaries 1 to 4 are checked
            // in order: for books [A, B] where A's summary1 and B's summary2 match, the list is
            // [B/SUMMARY2, A/SUMMARY1].
            entities.reversed().forEach {
                val book = it as Book
                listOf(
                        book.summary1 to SearchResultType.SUMMARY1,
                        book.summary2 to SearchResultType.SUMMARY2,
                        book.summary3 to SearchResultType.SUMMARY3,
                        book.summary4 to SearchResultType.SUMMARY4
                )
                        .forEach {
                            if (it.first.contains(pr.lastSummariesQuery, true)) {
                                summaries.add(SearchResultEntry(it.second, book))
                            }
                        }
            }
            pr.viewState.populateSummaries(pr.lastSummariesQuery, summaries)
        } else if (variant == 2) {
            val charactersEntries =
                    entities.map { SearchResultEntry(SearchResultType.CHARACTER, character = (it as BookCharacter)) }
            pr.viewState.populateCharacters(pr.lastCharactersQuery, charactersEntries)
        } else if (variant == 3) {
            val scenesEntries =
                    entities.map { SearchResultEntry(SearchResultType.SCENE, scene = (it as Scene)) }
            pr.viewState.populateScenes(pr.lastScenesQuery, scenesEntries)
        } else {
            val notesEntries =
                    entities.map { SearchResultEntry(SearchResultType.NOTE, note = (it as Note)) }
            pr.viewState.populateNotes(pr.lastNotesQuery, notesEntries)
        }
    }


}
