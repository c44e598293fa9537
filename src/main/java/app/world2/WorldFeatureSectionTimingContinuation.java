package app.world2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureSectionTimingContinuation extends ContinuationImpl {
    public long id;
    public Object result;
    public final WorldFeatureSectionRepository owner;
    public int label;
    public String title;

   public WorldFeatureSectionTimingContinuation(WorldFeatureSectionRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Integer.MIN_VALUE sets label's top bit to mark a resume into logExecutionTime; id and title
        // are assigned only outside this class.
        this.label |= Integer.MIN_VALUE;
        return this.owner.logExecutionTime(null, null, this);
    }
}
