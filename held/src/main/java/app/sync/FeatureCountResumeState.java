package app.sync;

import jr.c_2;

/**
 * WorldFeatureSync.getFeaturesByWorldId is always called with 0 and this object.
 */
public final class FeatureCountResumeState extends c_2 {
    public int label;
    public final WorldFeatureSync owner;
    public Object result;

    public FeatureCountResumeState(WorldFeatureSync worldFeatureSync, c_2 continuation) {
        super(continuation);
        this.owner = worldFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes Integer.MIN_VALUE; the OR is idempotent.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFeaturesByWorldId(0L, this);
    }
}
