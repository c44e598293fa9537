/*
 * A function that tells whether a BookEntity has the same id as the book captured at construction,
 * returning a boxed Boolean.
 */
package app.sync3;

import com.qualeren.data.storage.entity.BookEntity;

public final class BookIdMatcher implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final BookEntity book;

    public BookIdMatcher(BookEntity bookEntity, int i) {
        this.mode = i;
        this.book = bookEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both modes run the same id comparison, so mode does not change the result.
        int i = this.mode;
        BookEntity entity = (BookEntity)obj;
        switch (i) {
            case 0:
                return Boolean.valueOf(entity.getId() == this.book.getId());
            default:
                return Boolean.valueOf(entity.getId() == this.book.getId());
        }
    }
}
