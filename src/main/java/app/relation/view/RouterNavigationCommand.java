package app.relation.view;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.presentation.EditBookView;
import app.ui.viewstate.ScreenView;
import error.ErrorView;
import notes.RemoteFileSync;
import app.notetags.NavigationView;
import app.scenes.editing.ContainerView;
import app.scenes.editing.RelationTypeListView;

/**
 * Passes an FragmentScreen to showBook or showBookCover on one of several view types, chosen by kind.
 */
public final class RouterNavigationCommand extends ViewCommand {
    public final int kind;
    public final FragmentScreen flow;

    @Override
    public void apply(MvpView view) {
        // The kind must match the view type for the cast to succeed. Kind 10 and above, and
        // negative kinds, all reach the view's showBook (a screen within the flow).
        switch (kind) {
            case 0:
                ((RelationFeatureListView) view).showBook(this.flow);
                return;
            case 1:
                ((RelationFeatureListView) view).showBookCover(this.flow);
                return;
            case 2:
                ((EditBookView) view).showBook(this.flow);
                return;
            case 3:
                ((EditBookView) view).showBookCover(this.flow);
                return;
            case 4:
                ((ScreenView) view).showBookCover(this.flow);
                return;
            case 5:
                ((ErrorView) view).showBookCover(this.flow);
                return;
            case 6:
                ((RemoteFileSync) view).showBook(this.flow);
                return;
            case 7:
                ((RemoteFileSync) view).showBookCover(this.flow);
                return;
            case 8:
                ((NavigationView) view).showBookCover(this.flow);
                return;
            case 9:
                ((ContainerView) view).showBookCover(this.flow);
                return;
            default:
                ((app.book.support.PresenterView) view).showBook(this.flow);
                return;
        }
    }

    public RouterNavigationCommand(FragmentScreen flow, int kind) {
        // Kinds that open a new flow use the start-flow tag, the rest navigate.
        super(
            (kind == 1
                || kind >= 3 && kind <= 5
                || kind >= 7 && kind <= 9)
                ? "routerStartFlow"
                : "routerNavigateTo",
            OneExecutionStateStrategy.class);
        this.kind = kind;
        this.flow = flow;
    }
}
