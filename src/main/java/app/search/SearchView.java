/*
 * Search screen view with one populate method per result category plus one for all results, each
 * taking a string and a list, along with note text and progress display.
 */
package app.search;

import app.book.support.BookPresenterView;

import java.util.List;

public interface SearchView extends BookPresenterView {
    void populateAllData(String str, List list);

    void populateBooks(String str, List list);

    void populateCharacters(String str, List list);

    void populateNewNoteText(String str);

    void populateNotes(String str, List list);

    void populateScenes(String str, List list);

    void populateSummaries(String str, List list);

    void showProgress();
}
