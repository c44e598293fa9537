/*
 * Continuation for BookGroupHasBooksUseCase.process: invokeSuspend stores the delivered value or
 * failure and ORs Integer.MIN_VALUE into label, so a label of 2 becomes -2147483646, then calls
 * process again with itself.
 */
package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasBooksInGroupContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final BookGroupHasBooksUseCase owner;

   public HasBooksInGroupContinuation(BookGroupHasBooksUseCase useCase, ContinuationImpl completion) {
      super(completion);
      this.owner = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(0L, this);
   }
}
