/*
 * Moxy view state for SearchView. Every method wraps its arguments in a command, records it with
 * viewCommands.beforeApply, and returns early if no view is attached; otherwise it calls the same
 * method on each attached view before afterApply. The recorded commands are what a later-attached
 * view receives on replay. For PopulateSearchCommand the kind number must match the method,
 * because apply chooses the method from it. Populate calls use PopulateSearchCommand, flag setters
 * use BooleanViewCommand, note text uses TextCommand, messages use SearchViewCommand, progress
 * uses StartCommand, and navigation uses RouterCommand.
 */
package app.search;

import app.coroutines.BooleanViewCommand;
import app.coroutines.RouterCommand;
import app.view.state.TextCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.coroutine.StartCommand;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public final class SearchViewState extends MvpViewState<SearchView> implements SearchView {

    @Override
    public final void populateBooks(String str, List list) {
        // Kind 1 gives the tag populateDataBooks. A second populateBooks replaces the first in the
        // replay queue, while entries for other categories stay.
        PopulateSearchCommand populateSearchCommand = new PopulateSearchCommand(1, str, list);
        this.viewCommands.beforeApply(populateSearchCommand);
        // With no view attached, the command stays recorded and afterApply is skipped, so the
        // attaching view gets the books list on replay.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).populateBooks(str, list);
        }
        this.viewCommands.afterApply(populateSearchCommand);
    }

    @Override
    public final void populateSummaries(String str, List list) {
        // Kind 5 maps to the tag populateDataSummaries and, on replay, to populateSummaries.
        PopulateSearchCommand populateSearchCommand = new PopulateSearchCommand(5, str, list);
        this.viewCommands.beforeApply(populateSearchCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).populateSummaries(str, list);
        }
        this.viewCommands.afterApply(populateSearchCommand);
    }

    @Override
    public final void setLoadingVisible(boolean visible) {
        // This kind 5 belongs to BooleanViewCommand and is separate from the PopulateSearchCommand
        // kind 5 used in populateSummaries.
        BooleanViewCommand booleanViewCommand = new BooleanViewCommand(visible, 5);
        this.viewCommands.beforeApply(booleanViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).setLoadingVisible(visible);
        }
        this.viewCommands.afterApply(booleanViewCommand);
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        // BooleanViewCommand kinds in this class are 5 for loading, 6 for save enabled, 7 for
        // progress, 8 for editable and 9 for refreshing.
        BooleanViewCommand booleanViewCommand = new BooleanViewCommand(visible, 7);
        this.viewCommands.beforeApply(booleanViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).setProgressVisible(visible);
        }
        this.viewCommands.afterApply(booleanViewCommand);
    }

    @Override
    public final void populateNewNoteText(String str) {
        TextCommand textCommand = new TextCommand(str, 8);
        this.viewCommands.beforeApply(textCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).populateNewNoteText(str);
        }
        this.viewCommands.afterApply(textCommand);
    }

    @Override
    public final void setEditable(boolean editable) {
        // Kind 8 shares its number with TextCommand kind 8 in populateNewNoteText, but they are
        // different command classes.
        BooleanViewCommand booleanViewCommand = new BooleanViewCommand(editable, 8);
        this.viewCommands.beforeApply(booleanViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).setEditable(editable);
        }
        this.viewCommands.afterApply(booleanViewCommand);
    }

    @Override
    public final void showMessage(String str, boolean flag) {
        // The argument order differs from showMessage: the flag comes first, and kind 0 makes
        // apply call SearchView.showMessage under the showErrorView tag.
        SearchViewCommand searchViewCommand = new SearchViewCommand(flag, str, 0);
        this.viewCommands.beforeApply(searchViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).showMessage(str, flag);
        }
        this.viewCommands.afterApply(searchViewCommand);
    }

    @Override
    public final void populateScenes(String str, List list) {
        // Kind 4 maps to the tag populateDataScenes and the method populateScenes.
        PopulateSearchCommand populateSearchCommand = new PopulateSearchCommand(4, str, list);
        this.viewCommands.beforeApply(populateSearchCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).populateScenes(str, list);
        }
        this.viewCommands.afterApply(populateSearchCommand);
    }

    @Override
    public final void populateCharacters(String str, List list) {
        // Kind 2 maps to the tag populateDataCharacters and the method populateCharacters.
        PopulateSearchCommand populateSearchCommand = new PopulateSearchCommand(2, str, list);
        this.viewCommands.beforeApply(populateSearchCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).populateCharacters(str, list);
        }
        this.viewCommands.afterApply(populateSearchCommand);
    }

    @Override
    public final void showProgress() {
        // AddToEndSingleTagStrategy keeps the progress command queued after it runs rather than
        // dropping it, unlike the one-execution commands of CodeEnterViewState.
        StartCommand startCommand = new StartCommand(23, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(startCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).showProgress();
        }
        this.viewCommands.afterApply(startCommand);
    }

    @Override
    public final void setSaveEnabled(boolean enabled) {
        BooleanViewCommand booleanViewCommand = new BooleanViewCommand(enabled, 6);
        this.viewCommands.beforeApply(booleanViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).setSaveEnabled(enabled);
        }
        this.viewCommands.afterApply(booleanViewCommand);
    }

    @Override
    public final void populateAllData(String str, List list) {
        // Kind 0 is the only kind whose tag, populateDataAll, comes from the constructor's default
        // branch; apply matches it in case 0 and calls populateAllData.
        PopulateSearchCommand populateSearchCommand = new PopulateSearchCommand(0, str, list);
        this.viewCommands.beforeApply(populateSearchCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).populateAllData(str, list);
        }
        this.viewCommands.afterApply(populateSearchCommand);
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        BooleanViewCommand booleanViewCommand = new BooleanViewCommand(refreshing, 9);
        this.viewCommands.beforeApply(booleanViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).setRefreshing(refreshing);
        }
        this.viewCommands.afterApply(booleanViewCommand);
    }

    @Override
    public final void showBook(FragmentScreen item) {
        // RouterCommand kinds 26 and 27 here differ from the kinds 22 to 25 used by the code-entry
        // view states.
        RouterCommand routerCommand = new RouterCommand(item, 26);
        this.viewCommands.beforeApply(routerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).showBook(item);
        }
        this.viewCommands.afterApply(routerCommand);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        RouterCommand routerCommand = new RouterCommand(item, 27);
        this.viewCommands.beforeApply(routerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).showBookCover(item);
        }
        this.viewCommands.afterApply(routerCommand);
    }

    @Override
    public final void populateNotes(String str, List list) {
        // Kind 3 maps to the tag populateDataNotes and the method populateNotes. Each populate
        // kind from 0 to 5 appears once in this class.
        PopulateSearchCommand populateSearchCommand = new PopulateSearchCommand(3, str, list);
        this.viewCommands.beforeApply(populateSearchCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SearchView) it.next()).populateNotes(str, list);
        }
        this.viewCommands.afterApply(populateSearchCommand);
    }
}
