/*
 * View action carrying the book that was opened.
 */
package app.event

import app.dispatch3.ViewAction
import com.qualeren.domain.model.Book

class BookOpenedEvent(val book: Book) : ViewAction()
