/*
 * Pairs a Book with the updateLimits flag, and toString prints both.
 */
package app.usecase

import com.qualeren.domain.model.Book

data class BookUpdateParams(val book: Book, val updateLimits: Boolean) {
    override fun toString(): String = "Params(book=$book, updateLimits=$updateLimits)"
}
