package app.sync;

import jr.c_2;

/**
 * RelationFeatureTypeSync.saveType is always called with null and this object.
 */
public final class RecordResumeState extends c_2 {
    public int label;
    public final RelationFeatureTypeSync owner;
    public Object result;

    public RecordResumeState(RelationFeatureTypeSync relationFeatureTypeSync, c_2 continuation) {
        super(continuation);
        this.owner = relationFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 1 becomes -2147483647 after this OR.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveType(null, this);
    }
}
