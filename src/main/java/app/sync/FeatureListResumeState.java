/*
 * Resume state for CharacterPictureSyncer.pushLocalChanges. A feature list, its iterator, an index
 * and a long id are kept across suspension, and invokeSuspend re-enters the method with this
 * object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeatureListResumeState extends ContinuationImpl {
    public List features;
    public long id;
    public int index;
    public Iterator iterator;
    public int label;
    public final CharacterPictureSyncer owner;
    public Object result;

    public FeatureListResumeState(CharacterPictureSyncer characterPictureSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterPictureSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Step bits survive the OR: label 3 becomes -2147483645, marking a resume at step 3.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pushLocalChanges(this);
    }
}
