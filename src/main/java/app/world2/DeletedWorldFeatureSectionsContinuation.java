package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletedWorldFeatureSectionsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldFeatureSectionRepository owner;

   public DeletedWorldFeatureSectionsContinuation(WorldFeatureSectionRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // With label's top bit set, getDeleted resumes from this object rather than starting a new
       // call.
       label |= 0x80000000;
       return owner.getDeleted(this);
   }
}
