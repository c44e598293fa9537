package app.world2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SectionElementGetAllContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WorldFeatureSectionElementRepository owner;

   public SectionElementGetAllContinuation(WorldFeatureSectionElementRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

   @Override
   public final Object invokeSuspend(Object res) {
       result = res;
       // The top bit of label flags a resume, so getAll continues from the suspended point.
       label |= 0x80000000;
       return owner.getAll(0L, this);
   }
}
