package app.world2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorldTimingContinuation extends ContinuationImpl {
   public long id;
   public Object result;
   public int label;
   public String title;
   public final WorldRepository owner;

   public WorldTimingContinuation(WorldRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object r) {
       result = r;
       // id and title are set only outside this class; the top bit of label flags a resume into
       // logExecutionTime.
       label |= 0x80000000;
       return owner.logExecutionTime(null, null, this);
   }
}
