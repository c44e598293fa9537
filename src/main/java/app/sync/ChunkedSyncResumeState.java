/*
 * Resume state for CharacterSyncManager.fetchCharacters, which pages through data. The fields
 * cursor, offset, total, items, pending, an iterator, index and count live here while the method
 * is suspended, and invokeSuspend re-enters it.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChunkedSyncResumeState extends ContinuationImpl {
    public int count;
    public long cursor;
    public int index;
    public Iterator iterator;
    public List items;
    public int label;
    public long offset;
    public final CharacterSyncManager owner;
    public List pending;
    public Object result;
    public long total;

    public ChunkedSyncResumeState(CharacterSyncManager characterSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 5 becomes -2147483643, which keeps the step number and flags a
        // resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchCharacters(this);
    }
}
