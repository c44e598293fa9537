/*
 * A DispatchedSource whose process step maps each item to its isGroupShared flag.
 */
package app.feature;

import com.qualeren.domain.model.BookCharacter;

import kotlin.coroutines.Continuation;
import app.flow.DispatchedSource;

public final class GroupSharedFilter extends DispatchedSource {
    @Override
    public final Object process(final Object obj, final Continuation coroutineLambda2) {
        // An item that is not a BookCharacter throws ClassCastException, and a null item throws
        // NullPointerException.
        return ((BookCharacter) obj).isGroupShared();
    }

    public GroupSharedFilter(final kotlinx.coroutines.CoroutineDispatcher coroutineScope, final int i) {
        // The int argument is ignored; only the dispatcher is passed to the superclass.
        super(coroutineScope);
    }
}
