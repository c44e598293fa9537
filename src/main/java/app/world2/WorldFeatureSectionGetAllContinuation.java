package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureSectionGetAllContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldFeatureSectionRepository owner;

   public WorldFeatureSectionGetAllContinuation(WorldFeatureSectionRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // Setting label's top bit marks a resume, so getAll reuses this
       // continuation's saved state.
       label |= 0x80000000;
       return owner.getAll(0L, this);
   }
}
