/*
 * Reads the stored language tag, which SetLanguage writes from Language.tag, and turns it back
 * into a Language through Language.get.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import com.qualeren.domain.model.enums.Language
import kotlinx.coroutines.Dispatchers

class GetLanguage(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch(): Language {
        return Language.get((userGateway as AccountRepository).preferences.language.get())
    }
}
