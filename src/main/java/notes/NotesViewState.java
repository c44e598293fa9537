/*
 * A Moxy view-state proxy for RemoteFileSync. Every call is wrapped in a command object and handed
 * to viewCommands.beforeApply. If views are attached, the call is then forwarded to each of them,
 * and afterApply runs last. Through beforeApply the command queue records the call under the
 * strategy the command carries, so views that attach later can have it replayed. With no view
 * attached, the method returns right after beforeApply, which skips both delivery and afterApply.
 */
package notes;

import app.character.view.PopulateDataCommand;
import app.coroutines.BooleanViewCommand;
import app.emailconfirm.DataViewCommand;
import app.relation.view.IndexedViewCommand;
import app.relation.view.RouterNavigationCommand;
import app.search.SearchViewCommand;
import app.splash2.SplashDelayCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.view.state.TextCommand;
import app.world.view.PrepareFileCommand;

import com.qualeren.domain.model.NoteTag;
import com.qualeren.domain.model.RemoteFile;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views holds the RemoteFileSync views that MvpViewState has attached; each method below forwards
 * to all of them.
 */
public final class NotesViewState extends MvpViewState<RemoteFileSync> implements RemoteFileSync {
    public NotesViewState() {
    }

    @Override
    public void cancelUpload(String path) {
        TextCommand command = new TextCommand(path, 19);
        // beforeApply runs even when no view is attached, so the call still enters the queue for a
        // view that attaches later.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached; returning here skips delivery and
        // afterApply alike.
        if (hasNotView()) {
            return;
        }

        // When several views are attached, each one receives the same path in iteration order.
        for (RemoteFileSync view : views)  {
            view.cancelUpload(path);
        }

        // afterApply runs only after every attached view has handled the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void downloadFile(String path) {
        TextCommand command = new TextCommand(path, 20);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.downloadFile(path);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void removeFileById(long id) {
        SplashDelayCommand command = new SplashDelayCommand(id, 1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.removeFileById(id);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void renameRemoteFile(String oldName, String newName) {
        // Both names travel in one command, in the same old-then-new order the view receives them.
        DataViewCommand command = new DataViewCommand(oldName, newName, 2);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.renameRemoteFile(oldName, newName);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // Uses OneExecutionStateStrategy with tag routerExit. In Moxy the command waits in the
        // queue until a view receives it, and afterApply then removes it, so a reattached view
        // does not get it again.
        IndexedViewCommand command = new IndexedViewCommand(14, OneExecutionStateStrategy.class, "routerExit");
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setEditable(boolean editable) {
        // setEditable, setLoadingVisible, setProgressVisible, setRefreshing and setSaveEnabled all
        // build a BooleanViewCommand. In these calls the commands differ only by the trailing
        // number, 12 through 16.
        BooleanViewCommand command = new BooleanViewCommand(editable, 12);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.setEditable(editable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoadingVisible(boolean loading) {
        BooleanViewCommand command = new BooleanViewCommand(loading, 13);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.setLoadingVisible(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setNoteFlag(String query, boolean filter) {
        // Here SearchViewCommand gets the query first and then the flag, while the two-argument
        // showMessage passes its flag first and uses a different trailing number.
        SearchViewCommand command = new SearchViewCommand(query, filter, 2);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.setNoteFlag(query, filter);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean progress) {
        BooleanViewCommand command = new BooleanViewCommand(progress, 14);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.setProgressVisible(progress);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        BooleanViewCommand command = new BooleanViewCommand(refreshing, 15);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.setRefreshing(refreshing);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        BooleanViewCommand command = new BooleanViewCommand(enabled, 16);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.setSaveEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBook(FragmentScreen item) {
        // showBook and showBookCover build the same RouterNavigationCommand type, with 6 and 7
        // respectively.
        RouterNavigationCommand command = new RouterNavigationCommand(item, 6);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.showBook(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBookCover(FragmentScreen item) {
        RouterNavigationCommand command = new RouterNavigationCommand(item, 7);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.showBookCover(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // TextCommand is also built by cancelUpload and downloadFile; the three calls pass 19, 20
        // and 21 as the trailing number.
        TextCommand command = new TextCommand(message, 21);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message, boolean doReload) {
        SearchViewCommand command = new SearchViewCommand(doReload, message, 3);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.showMessage(message, doReload);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void start() {
        // Uses AddToEndSingleTagStrategy with PROGRESS_TAG, which stop shares. In Moxy a new
        // command with this tag replaces the queued one, so a later view receives only the most
        // recent of start and stop.
        IndexedViewCommand command = new IndexedViewCommand(13, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.start();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void stop() {
        // Because the tag matches start, this command replaces a queued start.
        IndexedViewCommand command = new IndexedViewCommand(15, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.stop();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void syncNotesWithTag(List notes, NoteTag selectedTag, boolean selectionMode, List selectedNotes, boolean load) {
        // All five arguments travel in one command, so a replay restores the notes, tag, selection
        // mode, selected notes and load flag together.
        PopulateDataCommand command = new PopulateDataCommand(notes, selectedTag, selectionMode, selectedNotes, load);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.syncNotesWithTag(notes, selectedTag, selectionMode, selectedNotes, load);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void uploadFile(RemoteFile file) {
        PrepareFileCommand command = new PrepareFileCommand(file, 3);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.uploadFile(file);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void flush() {
        // One execution like showEmptyState. A reattached view does not vibrate again, but a call made
        // with no view attached is delivered once a view appears.
        IndexedViewCommand command = new IndexedViewCommand(16, OneExecutionStateStrategy.class, "vibrate");
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RemoteFileSync view : views)  {
            view.flush();
        }

        viewCommands.afterApply(command);
    }
}
