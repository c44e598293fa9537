/*
 * Resumes CharacterSyncManager.uploadPendingCharacters by storing the coroutine library's result,
 * then calling uploadPendingCharacters with itself as its sole argument.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

// Suspension state for CharacterSyncManager.uploadPendingCharacters.
public final class ElementListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * These four fields are written nowhere in this class, so they stay null or 0 unless outside
     * code sets them.
     */
    public Iterator iterator;
    public int index;
    public List list;
    public long timestamp;
    public Object result;
    public int label;
    public final CharacterSyncManager owner;

    public ElementListContinuation(CharacterSyncManager owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadPendingCharacters(this);
    }
}
