package app.usecase2

import app.flow.DispatchedSource
import app.gateway.BookGroupGateway
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers

/**
 * Tells, after the e-mail is confirmed, whether the account already has books on the server
 * (its groups); when it has, they are fetched and the screens go straight to the library.
 */
class HistoryDataSource(
    private val bookGroupGateway: BookGroupGateway,
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Boolean {
        if (userGateway.hasNoGroups()) return false
        bookGroupGateway.sync()
        return true
    }
}
