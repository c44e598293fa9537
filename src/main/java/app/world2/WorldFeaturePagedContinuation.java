package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeaturePagedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldFeatureRepository owner;

   public WorldFeaturePagedContinuation(WorldFeatureRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // Marks a resume via label's top bit before re-entering getPagedNotUploaded with the
       // stored result.
       label |= 0x80000000;
       return owner.getPagedNotUploaded(0L, 0L, this);
   }
}
