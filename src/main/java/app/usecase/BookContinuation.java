/*
 * Resumption state for DeleteBookUseCase.process: invokeSuspend stores the delivered outcome,
 * flags label and re-enters process with itself.
 */
package app.usecase;

import com.qualeren.domain.model.Book;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookContinuation extends ContinuationImpl {
   /**
    * invokeSuspend neither reads nor resets book or position, so their values persist across each
    * resumption.
    */
   public Book book;
   public int position;
   public Object result;
   public int label;

   public BookContinuation(DeleteBookUseCase useCase, ContinuationImpl completion) {
      super(completion);
      this.owner = useCase;
   }

   public final DeleteBookUseCase owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
