package app.world2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SectionElementTimingContinuation extends ContinuationImpl {
    public long id;
    public Object result;
    public int label;
    public String title;
    public final WorldFeatureSectionElementRepository owner;

   public SectionElementTimingContinuation(WorldFeatureSectionElementRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // MIN_VALUE sets only the top bit of label, flagging a resume into logExecutionTime; id
        // and title are filled in elsewhere.
        this.label |= Integer.MIN_VALUE;
        return this.owner.logExecutionTime(null, null, this);
    }
}
