package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import com.qualeren.domain.model.enums.Language
import kotlinx.coroutines.Dispatchers

class SetLanguage(
    private val userGateway: UserGateway,
) : DispatchedSource<Unit, Language>(Dispatchers.IO, 3) {
    /**
     * Stores the language tag, not the enum; GetLanguage maps it back through Language.get.
     */
    override suspend fun execute(language: Language) {
        (userGateway as AccountRepository).settings.languagePreference().set(language.tag)
    }
}
