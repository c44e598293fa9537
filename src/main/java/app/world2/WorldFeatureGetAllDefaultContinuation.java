package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldFeatureGetAllDefaultContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldFeatureRepository owner;

   public WorldFeatureGetAllDefaultContinuation(WorldFeatureRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // Sets label's sign bit to flag a resume; getAllDefault then continues with this
       // continuation's state.
       label |= 0x80000000;
       return owner.getAllDefault(0L, this);
   }
}
