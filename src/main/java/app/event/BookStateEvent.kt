/*
 * View action holding no data; the book given to the secondary constructor is not kept, and two
 * shared instances are provided.
 */
package app.event

import app.dispatch3.ViewAction
import com.qualeren.domain.model.Book

class BookStateEvent() : ViewAction() {

    constructor(book: Book) : this()

    companion object {
        @JvmField
        val INSTANCE = BookStateEvent()

        @JvmField
        val SECOND_INSTANCE = BookStateEvent()
    }
}
