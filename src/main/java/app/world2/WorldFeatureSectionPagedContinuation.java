package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureSectionPagedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldFeatureSectionRepository owner;

   public WorldFeatureSectionPagedContinuation(WorldFeatureSectionRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // The top bit of label marks a resume before getPagedNotUploaded is re-entered with the
       // stored result.
       label |= 0x80000000;
       return owner.getPagedNotUploaded(0L, 0L, this);
   }
}
