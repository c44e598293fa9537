package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldPagedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldRepository owner;

   public WorldPagedContinuation(WorldRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // With the top bit set in label, getPagedNotUploaded treats this as a resume of an
       // earlier call.
       label |= 0x80000000;
       return owner.getPagedNotUploaded(0L, 0L, this);
   }
}
