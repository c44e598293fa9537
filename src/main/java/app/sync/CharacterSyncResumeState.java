/*
 * Continuation for BookSyncManager.syncCharacterGroup. Across suspension it holds the character
 * list, its iterator, the current CharacterEntity, position, index, count and a timestamp. Each
 * resume stores the delivered value in result and calls the method again with this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.CharacterEntity;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CharacterSyncResumeState extends ContinuationImpl {
    public CharacterEntity character;
    public int count;
    public Iterator iterator;
    public int label;
    public final BookSyncManager owner;
    public int position;
    public int index;
    public Object result;
    public List characters;
    public long timestamp;

    public CharacterSyncResumeState(BookSyncManager bookSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bookSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call below as a resume by setting bit 31 of label while keeping the step bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncCharacterGroup(0L, this);
    }
}
