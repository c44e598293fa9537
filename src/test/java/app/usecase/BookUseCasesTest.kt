/*
 * Runs BookUseCase against a BookGateway made by a java.lang.reflect.Proxy. The proxy asserts that
 * only addBook is called and returns the book it was given. The result therefore shows exactly
 * what the use case stored: four steps in a fixed order, with limits taken from the book.
 */
package app.usecase

import app.gateway.BookGateway
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookStep
import com.qualeren.domain.model.enums.BookStepType
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookUseCasesTest {

    // The gateway's calls the use cases make; anything else fails the test.
    private inline fun <reified T> gateway(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    // Job 5: a new book is stored with the four writing steps, each limited by the book's own limits.
    @Test
    fun createdBookGetsFourStepsFromItsLimits() = runBlocking {
        // The book starts with one CHARACTERS_LIST step and a paragraph-summary limit of 7, so the
        // result shows that the steps are replaced and that SHORT_DESCRIPTION gets 7.
        val book = Book.NEW.copy(name = "N", limitParagraphSummary = 7, steps = listOf(BookStep(BookStepType.CHARACTERS_LIST)))
        val added = BookUseCase(gateway<BookGateway> { name, args ->
            assertEquals("addBook", name)
            // Returning the argument makes the use case's data the very book it handed to addBook.
            args[0]
        }).fetchResultWith(book).data as Book
        assertEquals(
            listOf(BookStepType.SHORT_DESCRIPTION to 7, BookStepType.SUMMARY to book.limitPageSummary,
                BookStepType.EXTENDED_SUMMARY to book.limitSynopsis, BookStepType.SCENES_LIST to book.limitScenes),
            added.steps.map { it.type to it.limit }
        )
    }
}
