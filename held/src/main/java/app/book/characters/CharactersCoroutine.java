/*
 * Runs one of three short presenter actions as a Kotlin suspend lambda, chosen by the variant
 * passed at construction. The coroutine machinery calls create to get a fresh instance bound to a
 * continuation. invoke does the same and then runs invokeSuspend once with Unit. None of the
 * bodies suspends, so each finishes in a single call and returns Unit. Every instance shares the
 * presenter and only reads its event bus, view state and bookId.
 */
package app.book.characters;

import com.qualeren.app.presentation.book.characters.CharactersPresenter;

import app.event.ScrollEvent;
import app.event.ShareEvent;
import app.runtime.NavigationArgsKt;

import app.feature.BookCharacterHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CharactersCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects the body: 0 posts scroll then share events, 1 opens the relation scheme screen, and
     * any other value posts only the share event.
     */
    public final int variant;
    public final CharactersPresenter presenter;

    public CharactersCoroutine(CharactersPresenter presenter, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The argument is ignored and only the variant is carried over. Any value other than 0 or
        // 1 becomes 2, which runs the same default body.
        switch (variant) {
            case 0:
                return new CharactersCoroutine(presenter, continuation, 0);
            case 1:
                return new CharactersCoroutine(presenter, continuation, 1);
            default:
                return new CharactersCoroutine(presenter, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast on the first argument differs per variant, so passing a value of the wrong type
        // throws ClassCastException before any work runs.
        switch (variant) {
            case 0: {
                CharactersCoroutine coroutine = (CharactersCoroutine) create((Unit) obj, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CharactersCoroutine coroutine = (CharactersCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                CharactersCoroutine coroutine = (CharactersCoroutine) create((BookCharacterHolder) obj, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        ShareEvent shareEvent = ShareEvent.INSTANCE;
        Unit unit = Unit.INSTANCE;
        CharactersPresenter presenter = this.presenter;
        switch (variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failed Result; otherwise the value is unused.
                kotlin.ResultKt.throwOnFailure(obj);
                // Scroll is posted before share, so subscribers see them in that order.
                presenter.getEventBus().post(ScrollEvent.INSTANCE);
                presenter.getEventBus().post(shareEvent);
                return unit;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // The navigation arguments are built from the presenter's bookId at the moment the
                // lambda runs, not when it was created.
                presenter.getViewState().navigateTo(NavigationArgsKt.relationSchemeArgs(presenter.bookId));
                return unit;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                presenter.getEventBus().post(shareEvent);
                return unit;
            }
        }
    }
}
