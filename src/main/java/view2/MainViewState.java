/*
 * Moxy view state for the media-pick screen that turns each call into a Call command holding a
 * lambda, then queues and delivers it through one apply helper. Navigation and empty-state calls
 * use OneExecutionStateStrategy, so they run once on a view. pickMedia uses
 * AddToEndSingleStrategy, so the latest pick stays queued for views that attach later.
 */
package view2;

import android.net.Uri;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.qualeren.domain.model.enums.MediaType;

import java.util.function.Consumer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

public final class MainViewState extends MvpViewState<MediaPickView> implements MediaPickView {

    @Override
    public final void closeScreen() {
        // closeScreen is queued under the tag routerFinishFlow rather than its method name.
        apply(new Call("routerFinishFlow", OneExecutionStateStrategy.class, view -> view.closeScreen()));
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        apply(new Call("showBookCover", OneExecutionStateStrategy.class, view -> view.showBookCover(item)));
    }

    @Override
    public final void showBookInfo(FragmentScreen item) {
        apply(new Call("showBookInfo", OneExecutionStateStrategy.class, view -> view.showBookInfo(item)));
    }

    @Override
    public final void showEmptyState() {
        apply(new Call("showEmptyState", OneExecutionStateStrategy.class, view -> view.showEmptyState()));
    }

    @Override
    public final void showBookGroup(FragmentScreen item) {
        apply(new Call("showBookGroup", OneExecutionStateStrategy.class, view -> view.showBookGroup(item)));
    }

    @Override
    public final void showBookDetails(FragmentScreen item) {
        apply(new Call("showBookDetails", OneExecutionStateStrategy.class, view -> view.showBookDetails(item)));
    }

    @Override
    public final void showBook(FragmentScreen item) {
        apply(new Call("showBook", OneExecutionStateStrategy.class, view -> view.showBook(item)));
    }

    @Override
    public final void pickMedia(Uri uri, MediaType mediaType) {
        apply(new Call("pickMedia", AddToEndSingleStrategy.class, view -> view.pickMedia(uri, mediaType)));
    }

    /**
     * Recorded before any view is reached; with no view attached it waits for the next attach.
     */
    private void apply(Call command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        views.forEach(command::apply);
        // afterApply only follows a real delivery; for the one-execution calls this is where Moxy
        // drops the command from the queue.
        viewCommands.afterApply(command);
    }

    /**
     * The tag and strategy go to ViewCommand, and apply forwards the view to the stored lambda, so
     * each call's arguments live in the lambda rather than in fields.
     */
    private static final class Call extends ViewCommand<MediaPickView> {
        private final Consumer<MediaPickView> call;

        Call(String tag, Class<? extends StateStrategy> strategy, Consumer<MediaPickView> call) {
            super(tag, strategy);
            this.call = call;
        }

        @Override
        public void apply(MediaPickView view) {
            call.accept(view);
        }
    }
}
