/*
 * Each time it is invoked, it resolves one of the code-entry presenter's dependencies from the
 * presenter's Koin container, chosen by serviceIndex.
 */
package app.codeentry

import auth.ConfirmEmailUseCase
import auth.RequestCodeUseCase
import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import app.prefs.AppPreferences
import app.usecase2.HistoryDataSource
import app.usecase2.SignOut

class CodeEnterServiceLookup(
    private val presenter: CodeEnterPresenter,
    private val serviceIndex: Int,
) : () -> Any? {
    /**
     * Indices 0 to 3 pick RequestCodeUseCase, ConfirmEmailUseCase, HistoryDataSource and SignOut.
     * Any other value, such as 4 or -1, falls through to AppPreferences. No qualifier or
     * parameters are passed, so the default binding is resolved.
     */
    override fun invoke(): Any? = when (serviceIndex) {
        0 -> presenter.getKoin().get<RequestCodeUseCase>(
                qualifier = null,
                parameters = null
            )
        1 -> presenter.getKoin().get<ConfirmEmailUseCase>(
                qualifier = null,
                parameters = null
            )
        2 -> presenter.getKoin().get<HistoryDataSource>(
                qualifier = null,
                parameters = null
            )
        3 -> presenter.getKoin().get<SignOut>(
                qualifier = null,
                parameters = null
            )
        else -> presenter.getKoin().get<AppPreferences>(
                qualifier = null,
                parameters = null
            )
    }
}
