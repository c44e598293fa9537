package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletedSectionElementsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldFeatureSectionElementRepository owner;

   public DeletedSectionElementsContinuation(WorldFeatureSectionElementRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // Storing the result and setting label's top bit lets getDeleted resume instead of
       // starting over.
       label |= 0x80000000;
       return owner.getDeleted(this);
   }
}
