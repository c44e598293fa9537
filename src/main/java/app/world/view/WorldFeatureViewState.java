/*
 * Each WorldFeatureView call is wrapped in a command object. Shared classes such as
 * WorldFeatureDialogCommand, WorldFeatureSectionElementCommand, PrepareFileCommand, TextCommand,
 * SimpleViewCommand and RouterCommand are chosen by a number passed to them, while stopRefreshing
 * and setProgressVisible build anonymous commands. showProgress and setProgressVisible share the
 * tag "PROGRESS_TAG", so the later of the two replaces the earlier in the queue.
 */
package app.world.view;

import com.qualeren.domain.model.RemoteFile;
import com.qualeren.domain.model.world.WorldFeature;
import com.qualeren.domain.model.world.WorldFeatureSectionElement;

import app.coroutines.RouterCommand;
import app.coroutines.SimpleViewCommand;
import app.search.SearchViewCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.view.state.TextCommand;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for WorldFeatureView. Every call goes to the command queue first, then to each
 * attached view, then back to the queue as applied. With no view attached, only the queue sees the
 * call, and the command's strategy decides whether it is replayed when a view attaches.
 */
public final class WorldFeatureViewState extends MvpViewState<WorldFeatureView> implements WorldFeatureView {

    @Override
    public void showFeature(WorldFeature worldFeature) {
        // Kind 1 queues under "showEnterTitleDialog" with OneExecutionStateStrategy; when
        // replayed, the command calls showFeature.
        WorldFeatureDialogCommand command = new WorldFeatureDialogCommand(worldFeature, 1);

        // Queued before the view check, so a call made while no view is attached still reaches the
        // queue.
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showFeature(worldFeature);
            }

            // Runs only after every attached view has applied the call; a run-once command is
            // removed from the queue here.
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setFeatureSelected(WorldFeature worldFeature, boolean isSelected) {
        SearchViewCommand viewCommand = new SearchViewCommand(worldFeature, isSelected);

        viewCommands.beforeApply(viewCommand);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.setFeatureSelected(worldFeature, isSelected);
            }

            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showMessage(String str) {
        TextCommand viewCommand = new TextCommand(str, 3);

        viewCommands.beforeApply(viewCommand);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showMessage(str);
            }

            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showElementRemoved(WorldFeatureSectionElement worldFeatureSectionElement) {
        // Kind 2 tags the command "tryAddItemImage"; when replayed, it calls showElementRemoved.
        WorldFeatureSectionElementCommand command = new WorldFeatureSectionElementCommand(
                worldFeatureSectionElement,
                2
        );

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showElementRemoved(worldFeatureSectionElement);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showEditElementInListDialog(WorldFeatureSectionElement worldFeatureSectionElement, int currentPosition) {
        FeatureDialogCommand command = new FeatureDialogCommand(worldFeatureSectionElement, currentPosition);

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showEditElementInListDialog(worldFeatureSectionElement, currentPosition);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyState() {
        // Tag "routerExit", run once: an exit queued while no view is attached reaches the first
        // view to attach and is then dropped.
        SimpleViewCommand command = new SimpleViewCommand(
                18,
                OneExecutionStateStrategy.class,
                "routerExit"
        );

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showEmptyState();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void requestPermissions() {
        // Runs once, so permissions are not requested again each time a view reattaches.
        SimpleViewCommand command = new SimpleViewCommand(
                17,
                OneExecutionStateStrategy.class,
                "requestPermissions"
        );

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.requestPermissions();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        // Shares "PROGRESS_TAG" with setProgressVisible. Queuing either one removes any queued
        // command with that tag, so a view attaching later sees only the latest progress call.
        SimpleViewCommand command = new SimpleViewCommand(
                16,
                AddToEndSingleTagStrategy.class,
                "PROGRESS_TAG"
        );

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showProgress();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showElement(WorldFeatureSectionElement worldFeatureSectionElement) {
        // Kind 0 tags the command "addElementToListDialog"; when replayed, it calls showElement.
        WorldFeatureSectionElementCommand command = new WorldFeatureSectionElementCommand(
                worldFeatureSectionElement,
                0
        );

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showElement(worldFeatureSectionElement);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void vibrate() {
        // Runs once; a vibration missed while no view is attached fires on the next attach and is
        // then dropped.
        SimpleViewCommand command = new SimpleViewCommand(
                21,
                OneExecutionStateStrategy.class,
                "vibrate"
        );

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.vibrate();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void stopRefreshing() {
        // The anonymous command captures nothing; applying it calls stopRefreshing on the view it
        // receives.
        ViewCommand<WorldFeatureView> command = new ViewCommand<WorldFeatureView>("stopRefreshing", OneExecutionStateStrategy.class) {
            @Override
            public void apply(WorldFeatureView view) {
                view.stopRefreshing();
            }
        };
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.stopRefreshing();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // The anonymous command captures isVisible, so a replay sets the same visibility. For
        // example, calling setProgressVisible(false) after showProgress leaves only the false call
        // in the queue.
        ViewCommand<WorldFeatureView> command = new ViewCommand<WorldFeatureView>("PROGRESS_TAG", AddToEndSingleTagStrategy.class) {
            @Override
            public void apply(WorldFeatureView view) {
                view.setProgressVisible(isVisible);
            }
        };

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            // The argument is forwarded to each attached view.
            for (final WorldFeatureView view : views) {
                view.setProgressVisible(isVisible);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialogNeedSubscribe() {
        // Runs once under its own tag, so the subscription dialog is not shown again when a view
        // reattaches.
        SimpleViewCommand command = new SimpleViewCommand(
                19,
                OneExecutionStateStrategy.class,
                "showDialogNeedSubscribe"
        );

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showDialogNeedSubscribe();
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showBook(FragmentScreen item) {
        RouterCommand command = new RouterCommand(item, 7);

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showBook(item);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showFile(RemoteFile remoteFile) {
        // Kind 0 queues under "prepareAndStoreFile" to run once; when replayed, the command calls
        // showFile.
        PrepareFileCommand command = new PrepareFileCommand(remoteFile, 0);

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showFile(remoteFile);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showBookCover(FragmentScreen item) {
        RouterCommand command = new RouterCommand(item, 8);

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showBookCover(item);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showTitle(String str) {
        // Uses the same TextCommand class as showMessage; the two are told apart only by the
        // number passed with the text.
        TextCommand viewCommand = new TextCommand(str, 4);

        viewCommands.beforeApply(viewCommand);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showTitle(str);
            }

            viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showFeatureUpdate(WorldFeature worldFeature) {
        // Kind 2 runs once under "showWorldFeatureDeletionDialog"; when replayed, it calls
        // showFeatureUpdate.
        WorldFeatureDialogCommand command = new WorldFeatureDialogCommand(worldFeature, 2);

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showFeatureUpdate(worldFeature);
            }

            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showElementUpdated(WorldFeatureSectionElement worldFeatureSectionElement) {
        // Kind 1 is tagged "showDeleteWorldFeatureSectionElementDialog"; when replayed, it calls
        // showElementUpdated.
        WorldFeatureSectionElementCommand command = new WorldFeatureSectionElementCommand(
                worldFeatureSectionElement,
                1
        );

        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (final WorldFeatureView view : views) {
                view.showElementUpdated(worldFeatureSectionElement);
            }

            viewCommands.afterApply(command);
        }
    }
}
