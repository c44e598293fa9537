/*
 * Resume state for NoteSync.uploadNoteFiles. The note iterator, the current NoteEntity, an index
 * and a count are kept across suspension, and invokeSuspend re-enters the method.
 */
package app.sync;

import com.qualeren.data.storage.entity.NoteEntity;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoteIteratorResumeState extends ContinuationImpl {
    public int count;
    public int index;
    public Iterator iterator;
    public int label;
    public final NoteSync owner;
    public Object result;
    public NoteEntity note;

    public NoteIteratorResumeState(NoteSync noteSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = noteSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 4 becomes -2147483644, the same step with the resume flag set.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadNoteFiles(this);
    }
}
