/*
 * Resumption state for BookGroupChangeUseCase.execute: alongside result and label, it carries a
 * BookUpdateParams entry, a Flow and a position, all of which invokeSuspend leaves as they are.
 */
package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
   public BookUpdateParams entry;
   public kotlinx.coroutines.flow.Flow source;
   public int position;
   public Object result;
   public int label;

   public SourceContinuation(BookGroupChangeUseCase useCase, ContinuationImpl completion) {
      super(completion);
      this.owner = useCase;
   }

   public final BookGroupChangeUseCase owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      // execute's return value is passed back unchanged.
      return this.owner.execute(null, this);
   }
}
