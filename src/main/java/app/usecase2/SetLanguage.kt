/*
 * Saves a Language as its tag in the language preference, the string GetLanguage reads and
 * converts back through Language.get.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import com.qualeren.domain.model.enums.Language
import kotlinx.coroutines.Dispatchers

class SetLanguage(
    private val userGateway: UserGateway,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        // Throws if input is null or is not a Language.
        val language = input as Language
        (userGateway as AccountRepository).preferences.language.set(language.tag)
    }
}
