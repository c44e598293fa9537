/*
 * Sorts Book values ascending by getOrder(); Integer.compare cannot overflow, and a non-Book
 * argument fails its cast.
 */
package app.book.scene;

import com.qualeren.domain.model.Book;

import java.util.Comparator;


public final class BookOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Book book = (Book) obj;
        Book book2 = (Book) obj2;
        return Integer.compare(book.getOrder(), book2.getOrder());
    }
}
