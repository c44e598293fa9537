package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletedWorldsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldRepository owner;

   public DeletedWorldsContinuation(WorldRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // The top bit of label marks a resume, so getDeleted continues from this saved state.
       label |= 0x80000000;
       return owner.getDeleted(this);
   }
}
