/*
 * Holds resume state for NoteSync.pullNotes. It keeps local and remote lists, an iterator with
 * index and count, and three long time values, and re-enters pullNotes with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureDeltaContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public Iterator iterator;
    public int label;
    public Object result;

    public List items;

    public List remoteItems;

    /**
     * Nothing in this class assigns the time fields. They read 0 until the owner method sets them.
     */
    public long startTime;

    public long lastSyncTime;
    public long currentTime;

    public final NoteSync owner;

    public WorldFeatureDeltaContinuation(NoteSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pullNotes(this);
    }
}
