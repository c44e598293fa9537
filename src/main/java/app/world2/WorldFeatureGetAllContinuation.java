package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureGetAllContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldFeatureRepository owner;

   public WorldFeatureGetAllContinuation(WorldFeatureRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // Storing the result and setting label's top bit lets getAll pick up where it suspended.
       label |= 0x80000000;
       return owner.getAll(0L, this);
   }
}
