package app.feature;

import com.qualeren.domain.model.BookCharacter;

import app.coroutines.CoroutineLambda2;
import app.flow.DispatchedSource;

public final class GroupSharedFilter extends DispatchedSource {
    @Override
    public final Object process(final Object obj, final CoroutineLambda2 coroutineLambda2) {
        return ((BookCharacter) obj).isGroupShared();
    }

    public GroupSharedFilter(final app.scope.CoroutineScope coroutineScope, final int i) {
        super(coroutineScope, i);
    }
}
