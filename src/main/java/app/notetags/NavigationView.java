/*
 * View contract that adds to PresenterView a list of NoteTag items with a group id that may be
 * null, plus progress show and hide calls.
 */
package app.notetags;

import java.util.List;

import com.qualeren.domain.model.NoteTag;

import app.book.support.PresenterView;

public interface NavigationView extends PresenterView {
    void showItems(List<NoteTag> items, Long groupId);
    void showProgress();
    void hideProgress();
}
