package app.book

import app.flow.DispatchedSource
import app.gateway.ExportTarget
import kotlinx.coroutines.Dispatchers
import app.sync.BookExporter2

class BookFolderUriUseCase(
  private val databaseGateway: ExportTarget,
) : DispatchedSource(Dispatchers.IO) {

  override suspend fun process(input: Any?): BookFolderResult {
        val parameters = input as BookFolderParameters?
    // Throws on null parameters, and on a gateway that is not a BookExporter2.
    return BookFolderResult((databaseGateway as BookExporter2).writeToUri(parameters?.folderUri!!, parameters.bookId))
  }
}
