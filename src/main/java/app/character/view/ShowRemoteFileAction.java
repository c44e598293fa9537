/*
 * Shows a remote file on the character view from a coroutine, as a Kotlin suspend lambda bound to
 * a presenter and a file. invoke receives a CoroutineScope and a completion, builds a fresh copy
 * through create and runs invokeSuspend on that copy. Both kinds behave the same: create copies
 * presenter, file and kind, and invokeSuspend passes the file to showRemoteFile. Nothing suspends,
 * and the result is always Unit.INSTANCE.
 */
package app.character.view;


import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter;
import com.qualeren.domain.model.RemoteFile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowRemoteFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditCharacterPresenter presenter;
    public final RemoteFile file;
    public final int kind;

    public ShowRemoteFileAction(EditCharacterPresenter presenter, RemoteFile file, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        RemoteFile remoteFile;
        switch (this.kind) {
            case 0:
                remoteFile = this.file;
                return new ShowRemoteFileAction(this.presenter, remoteFile, completion, 0);
            default:
                remoteFile = this.file;
                return new ShowRemoteFileAction(this.presenter, remoteFile, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object p0) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation<? super Unit> completion = (Continuation) p0;
        switch (i) {
            case 0:
                return ((ShowRemoteFileAction) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ShowRemoteFileAction) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        EditCharacterPresenter editCharacterPresenter = this.presenter;
        RemoteFile remoteFile = this.file;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure result before touching the view, so showRemoteFile runs only
                // when resumed successfully.
                kotlin.ResultKt.throwOnFailure(obj);
                ((CharacterView) editCharacterPresenter.getViewState()).showRemoteFile(remoteFile);
                break;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((CharacterView) editCharacterPresenter.getViewState()).showRemoteFile(remoteFile);
                break;
        }
        return unit;
    }
}
