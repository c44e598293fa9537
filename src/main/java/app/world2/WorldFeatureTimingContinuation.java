package app.world2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureTimingContinuation extends ContinuationImpl {
    public long id;
    public Object result;
    public int label;
    public String title;
    public final WorldFeatureRepository owner;

   public WorldFeatureTimingContinuation(WorldFeatureRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object bl) {
        this.result = bl;
        // Integer.MIN_VALUE is the same top bit as 0x80000000, marking a resume into
        // logExecutionTime; id and title are set elsewhere.
        this.label |= Integer.MIN_VALUE;
        return this.owner.logExecutionTime(null, null, this);
    }
}
