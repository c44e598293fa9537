package app.ui.lambda

import app.tasks2.CharacterFetcher
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The cold flow WatchCharacter wraps its block in: each collection runs the block anew. */
class BookRepository(private val block: CharacterFetcher) : Flow<BookCharacter?> {
    override suspend fun collect(collector: FlowCollector<BookCharacter?>) = block.emitTo(collector)
}
