package app.sync;

import jr.c_2;

/**
 * AppearanceFeatureTypeSync.getTypeByName is always called with null and this object.
 */
public final class FlagResumeState extends c_2 {
    public int label;
    public final AppearanceFeatureTypeSync owner;
    public Object result;

    public FlagResumeState(AppearanceFeatureTypeSync appearanceFeatureTypeSync, c_2 continuation) {
        super(continuation);
        this.owner = appearanceFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 1 becomes -2147483647; bits 0 to 30 are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTypeByName(null, this);
    }
}
