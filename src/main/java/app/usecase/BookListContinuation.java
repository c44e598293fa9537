/*
 * Resumption state for BookHasContentUseCase.process: besides result and label, it carries a
 * timestamp, a Book, two lists and a position, none of which invokeSuspend touches.
 */
package app.usecase;

import com.qualeren.domain.model.Book;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookListContinuation extends ContinuationImpl {
   public long timestamp;
   public Book book;
   public List list;
   public List otherList;
   public int position;
   public Object result;
   public int label;

   public BookListContinuation(BookHasContentUseCase useCase, ContinuationImpl completion) {
      super(completion);
      this.owner = useCase;
   }

   public final BookHasContentUseCase owner;

   @Override
   public final Object invokeSuspend(Object result) {
      // Resumption changes only result and label before process is re-entered with this object.
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(0L, this);
   }
}
