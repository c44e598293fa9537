/*
 * Reacts to results emitted by a flow for the character editor, writing successful data into the
 * presenter and sending errors to its error handler. Kind 0 handles character results: it logs the
 * relation count, stores the character and its id, logs an analytics event and passes two
 * coroutine objects, with the presenter scope, to g0_2.w. Any other kind handles book results by
 * storing the book and calling BaseBookPresenter.launchLoad. Data and error are checked
 * independently, so a result carrying both runs both branches. Emission never suspends and always
 * returns Unit.INSTANCE.
 */
package app.character.view;

import android.util.Log;

import analytics.metrica.AnalyticsEvent;

import app.coroutines2.PresenterCoroutine;
import app.flow.UseCaseResult;
import app.listeners.ActionCallback;

import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter;
import com.qualeren.app.ui.fragment.book.BaseBookPresenter;
import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.BookCharacter;
import com.qualeren.domain.model.RelationFeature;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import moxy.PresenterScopeKt;

import su.g0_2;

public final class CharacterUpdateCollector implements FlowCollector {
    // 0 collects character updates, any other value collects book updates.
    public final int kind;
    public final EditCharacterPresenter presenter;

    public CharacterUpdateCollector(EditCharacterPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UseCaseResult result;
        EditCharacterPresenter presenter;
        switch (this.kind) {
            case 0:
                result = (UseCaseResult) obj;
                List<RelationFeature> relations;
                Integer count;
                BookCharacter data = (BookCharacter) result.data;
                // The assignment inside the condition reads the relations only when data exists,
                // so a missing character or a null list logs the text null, while a character with
                // three relations logs 3.
                if (data == null || (relations = data.getRelations()) == null) {
                    count = null;
                } else {
                    count = new Integer(relations.size());
                }
                Log.e("NEW_RELATION::", String.valueOf(count));
                data = (BookCharacter) result.data;
                presenter = this.presenter;
                if (data != null) {
                    presenter.character = data;
                    presenter.characterId = new Long(data.getId());
                    presenter.getAnalytics().logEvent(AnalyticsEvent.EDIT_CHARACTER_UPDATE_DISTRIBUTE_STATUS);
                    g0_2.w(PresenterScopeKt.getPresenterScope(presenter), null, null, new PresenterCoroutine(presenter, null, 7), 3);
                    g0_2.w(PresenterScopeKt.getPresenterScope(presenter), null, null, new LoadRelatedCharactersCoroutine(presenter, null), 3);
                }
                Exception e = result.error;
                if (e != null) {
                    // On failure the view shows progress, the error goes to the handler with an
                    // ActionCallback of kind 1, and then the empty state is shown, in that order.
                    presenter.getViewState().showProgress();
                    presenter.getErrorHandler().handleError(e, null, new ActionCallback(presenter, 1));
                    presenter.getViewState().showEmptyState();
                    break;
                }
                break;
            default:
                result = (UseCaseResult) obj;
                Book data2 = (Book) result.data;
                presenter = this.presenter;
                if (data2 != null) {
                    presenter.book = data2;
                    BaseBookPresenter.launchLoad(presenter);
                }
                Exception e2 = result.error;
                if (e2 != null) {
                    // Book failures reach the handler without the progress and empty-state calls
                    // that character failures get.
                    presenter.getErrorHandler().handleError(e2, null, new ActionCallback(presenter, 1));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
