/*
 * Runs one of three menu actions for a notes screen when called as a no-argument Kotlin function,
 * picking the branch from the type fixed at construction. The two delete branches log an analytics
 * event, ask the presenter's view state to show progress, and then launch a
 * NotesPresenterCoroutine in the presenter's coroutine scope. The last branch builds a navigation
 * command and passes it to the fragment instead.
 */
package app.book.notes;

import com.qualeren.app.presentation.book.notes.NotesPresenter;
import com.qualeren.app.ui.fragment.book.notes.NotesFragment;

import analytics.metrica.AnalyticsEvent;

import app.navigation.NavLinkCommand;
import app.player.PlayerEventDispatcher;

import kotlin.Unit;

import moxy.PresenterScopeKt;

import notes.NotesPresenterCoroutine;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

// 0: delete selected notes, 1: delete all notes, otherwise: open the app settings.
public final class NotesMenuAction implements Function0 {
    /**
     * Chooses the branch in invoke. Any value other than 0 or 1, including a negative one, takes
     * the default branch.
     */
    public final int type;

    /**
     * Supplies the presenter for both delete branches and is the navigate target in the default
     * branch. The presenter is fetched again on every invoke.
     */
    public final NotesFragment fragment;

    public NotesMenuAction(NotesFragment notesFragment, int type) {
        this.type = type;
        this.fragment = notesFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                NotesPresenter presenter = this.fragment.getPresenter();
                presenter.getAnalytics().logEvent(AnalyticsEvent.NOTES_LOAD_DELETE_SELECTED_CLICK);
                // Progress is requested before the launch, so the view state already holds it when
                // the coroutine starts.
                presenter.getViewState().showProgress();
                // Launched in the presenter's scope with no extra context and the default start.
                // The last argument is 2 here and 1 in the delete-all branch.
                BuildersKt.launch(PresenterScopeKt.getPresenterScope(presenter), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotesPresenterCoroutine(presenter, null, 2));
                break;
            case 1:
                NotesPresenter presenter2 = this.fragment.getPresenter();
                presenter2.getAnalytics().logEvent(AnalyticsEvent.NOTES_LOAD_DELETE_ALL_CLICK);
                presenter2.getViewState().showProgress();
                BuildersKt.launch(PresenterScopeKt.getPresenterScope(presenter2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotesPresenterCoroutine(presenter2, null, 1));
                break;
            default:
                NotesFragment notesFragment = this.fragment;
                PlayerEventDispatcher androidPlayer = new PlayerEventDispatcher(12);
                NavLinkCommand command = new NavLinkCommand("actionAppSettings", androidPlayer);
                notesFragment.navigate(command);
                break;
        }
        // Every branch ends here, because a Function0 must return a value.
        return Unit.INSTANCE;
    }
}
