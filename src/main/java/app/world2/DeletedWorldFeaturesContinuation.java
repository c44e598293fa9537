package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletedWorldFeaturesContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldFeatureRepository owner;

   public DeletedWorldFeaturesContinuation(WorldFeatureRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // The top bit of label tells getDeleted it is resuming with this object, not starting
       // anew.
       label |= 0x80000000;
       return owner.getDeleted(this);
   }
}
