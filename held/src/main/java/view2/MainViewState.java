package view2;

import app.coroutines.RouterCommand;
import app.coroutines.SimpleViewCommand;

import android.net.Uri;

import app.view.state.PopulateCommand;

import com.qualeren.domain.model.enums.MediaType;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.ui.holders.Item;

/**
 * Queues each call as a command, so views attached later get it replayed.
 */
public final class MainViewState extends MvpViewState<MediaPickView> implements MediaPickView {

    @Override
    public final void routerFinishFlow() {
        // OneExecutionStateStrategy drops the command after it runs once, so a reattached view
        // does not finish the flow again.
        SimpleViewCommand command = new SimpleViewCommand(29, OneExecutionStateStrategy.class, "routerFinishFlow");
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        views.forEach(view -> view.routerFinishFlow());

        viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(Item item) {
        RouterCommand command = new RouterCommand(item, 11);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        views.forEach(view -> view.showBookCover(item));

        viewCommands.afterApply(command);
    }

    @Override
    public final void pickMedia(Uri uri, MediaType mediaType) {
        // The URI and media type are stored in the command so a later view gets the same pick.
        PopulateCommand command = new PopulateCommand(uri, mediaType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        views.forEach(view -> view.pickMedia(uri, mediaType));

        viewCommands.afterApply(command);
    }

}
