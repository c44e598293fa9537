/*
 * Saves a new book after giving it a fixed list of steps.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGateway
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookStep
import com.qualeren.domain.model.enums.BookStepType

class BookUseCase(
    private val bookGateway: BookGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): Book {
        val data = input as Book
        var b = data
        // Any steps the input already had are replaced by exactly four, in this order: short
        // description, summary, extended summary and scenes list. Each step takes its limit from
        // the matching field of the book; for example, limitScenes becomes the SCENES_LIST limit.
        b = b.copy(
            steps = listOf(
                BookStep(
                    type = BookStepType.SHORT_DESCRIPTION,
                    limit = b.limitParagraphSummary
                ),
                BookStep(
                    type = BookStepType.SUMMARY,
                    limit = b.limitPageSummary
                ),
                BookStep(
                    type = BookStepType.EXTENDED_SUMMARY,
                    limit = b.limitSynopsis
                ),
                BookStep(
                    type = BookStepType.SCENES_LIST,
                    limit = b.limitScenes
                )
            )
        )
        // Throws if the gateway returns null instead of the stored book.
        return bookGateway.addBook(b)!!
    }
}
