/*
 * Carries out one of three view decisions for the character editor as a Kotlin suspend lambda
 * driven by a Boolean argument. invoke builds a fresh copy through create, which stores the
 * Boolean in loading, and then runs invokeSuspend on that copy. Kind 0 chooses between adding a
 * character picture and the subscription dialog, kind 1 between the ad dialog for the relation
 * scheme and opening the scheme itself, and kind 2 between the image picker and the avatar ad
 * dialog. Nothing suspends, and every path returns Unit.INSTANCE.
 */
package app.character.view;

import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.runtime.NavigationArgsKt;

public final class LoadingStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create; an instance built with the constructor alone keeps false until it is
     * copied.
     */
    public boolean loading;
    public final EditCharacterPresenter presenter;
    public final int kind;

    public LoadingStateAction(EditCharacterPresenter presenter, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        LoadingStateAction loadingStateAction;
        switch (this.kind) {
            case 0:
                loadingStateAction = new LoadingStateAction(this.presenter, completion, 0);
                // The argument must be a Boolean, since unboxing a null throws
                // NullPointerException.
                loadingStateAction.loading = ((Boolean) obj).booleanValue();
                return loadingStateAction;
            case 1:
                loadingStateAction = new LoadingStateAction(this.presenter, completion, 1);
                loadingStateAction.loading = ((Boolean) obj).booleanValue();
                return loadingStateAction;
            default:
                loadingStateAction = new LoadingStateAction(this.presenter, completion, 2);
                loadingStateAction.loading = ((Boolean) obj).booleanValue();
                return loadingStateAction;
        }
    }

    @Override
    public final Object invoke(Object obj, Object p0) {
        // The first argument of invoke is the lambda's Boolean parameter and the second its
        // completion; the flag is reboxed so create receives a Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = this.kind;
        Continuation<? super Unit> completion = (Continuation) p0;
        switch (i) {
            case 0:
                return ((LoadingStateAction) create(Boolean.valueOf(booleanValue), completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((LoadingStateAction) create(Boolean.valueOf(booleanValue), completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((LoadingStateAction) create(Boolean.valueOf(booleanValue), completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        EditCharacterPresenter presenter2 = this.presenter;
        switch (i) {
            case 0:
                boolean z = this.loading;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the failure if the lambda was resumed with one, so the view calls below
                // run only on success.
                kotlin.ResultKt.throwOnFailure(obj);
                if (z) {
                    presenter2.getViewState().tryAddCharacterPicture();
                    break;
                } else {
                    presenter2.getViewState().showDialogNeedSubscribe();
                    break;
                }
            case 1:
                boolean z2 = this.loading;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                if (z2) {
                    presenter2.getViewState().showAdSchemeDialog();
                    break;
                } else {
                    // Marked before showBook, so the presenter already records the scheme as
                    // opened when navigation starts.
                    presenter2.relationSchemeOpened = true;
                    // The navigation arguments are built from the presenter's book id alone.
                    presenter2.getViewState().showBook(NavigationArgsKt.relationSchemeArgs(presenter2.getBookId()));
                    break;
                }
            default:
                boolean z3 = this.loading;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                if (z3) {
                    presenter2.getViewState().showImagePicker();
                    break;
                } else {
                    presenter2.getViewState().showAdAvatarDialog();
                    break;
                }
        }
        return unit;
    }
}
