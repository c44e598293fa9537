package app.book

import app.flow.DispatchedSource
import app.gateway.ExportTarget
import kotlinx.coroutines.Dispatchers
import app.sync.BookExportTarget

class BookFolderUriUseCase(
  private val databaseGateway: ExportTarget,
) : DispatchedSource(Dispatchers.IO) {

  override suspend fun process(input: Any?): BookFolderResult {
        val parameters = input as BookFolderParameters?
    // Throws on null parameters, and on a gateway that is not a BookExportTarget.
    return BookFolderResult((databaseGateway as BookExportTarget).writeToUri(parameters?.folderUri!!, parameters.bookId))
  }
}
