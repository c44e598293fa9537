/*
 * Moxy view contract for the group screen: show groups, show one group, toggle progress and
 * vibrate.
 */
package library.groups;

import app.book.support.PresenterView;

import com.qualeren.domain.model.BookGroup;

import java.util.List;

public interface ManageGroupsView extends PresenterView {
    ManageGroupsViewCompanion Companion = ManageGroupsViewCompanion.INSTANCE;

    void hideProgress();

    void showGroup(final BookGroup group);

    void vibrate();

    void showGroups(final List<BookGroup> groups);

    void showProgress();
}
