/*
 * Continuation for NoteSync.assignMissingUuids, keeping an iterator and index across suspension.
 * invokeSuspend saves the result and calls the method again with this object.
 */
package app.sync;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigResumeState extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public final NoteSync owner;
    public Object result;

    public ConfigResumeState(NoteSync noteSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = noteSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the re-entered method treat this as a resume while the low
        // bits keep its step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.assignMissingUuids(this);
    }
}
