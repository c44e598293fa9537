/*
 * Runs one settings action as a suspend function, chosen by label, and routes each use-case result
 * to a SettingsUserCollector or an inline lambda. Labels 1, 4 and 5 only reload through
 * SettingsPresenter.loadSettings. The others fetch a result from a presenter use case and pass two
 * handlers to onResult. As the casts in SettingsUserCollector show, the first handler takes the
 * value and the second takes the exception.
 */
package app.commands

import app.auth.ui.AuthStartFragment
import app.screens.ScreenFactory
import app.usecase2.EmailAuthContinuation
import app.usecase2.GetLanguage
import auth.ClearSessionUseCase
import auth.GetAuthStateUseCase
import com.qualeren.app.presentation.settings.SettingsPresenter
import kotlinx.coroutines.CoroutineScope

class SettingsLoadCoroutine(
    private val presenter: SettingsPresenter,
    private val label: Int,
) : suspend (CoroutineScope) -> Unit {

    /** As SettingsClickListener makes it, with the merged lambda's unused capture. */
    constructor(presenter: SettingsPresenter, unused: Any?, label: Int) : this(presenter, label)

    /**
     * The scope argument is ignored and the call forwards to the no-arg invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {

        when (label) {
            0 -> {
                // Collector 0 casts the value to LoginState and shows its email. Null is passed as
                // the second handler, so no failure handler is given here.
                val h1 = (presenter.getAuthStateUseCase.value as GetAuthStateUseCase).fetchResult()
                h1.onResult(SettingsUserCollector(presenter, 0), null)
                val h3 = (presenter.getLanguageUseCase.value as GetLanguage).fetchResult()
                // Only this result is null-checked, so a null from fetchResult skips the language
                // step. Collector 1 applies the language, and collector 2 sends the exception to
                // handleError.
                h3?.onResult(
                    SettingsUserCollector(presenter, 1),
                    SettingsUserCollector(presenter, 2)
                )
            }
            1 -> SettingsPresenter.loadSettings(presenter)
            2 -> {
                // Collector 3 hides progress and passes the exception to errorHandler.
                val h1 = (presenter.clearSessionUseCase.value as ClearSessionUseCase).fetchResult()
                // Signed out: the app goes back to the start of sign-in (PresenterCoroutine kind 6).
                h1.onResult({ presenter.viewState.showBookDetails(ScreenFactory.create(AuthStartFragment::class, Pair("RESTART_APP", false))) }, SettingsUserCollector(presenter, 3))
            }
            3 -> {
                // Unlike label 0, this language result goes to collectors 4 and 5, so the view
                // gets showLanguage rather than applyLanguage.
                val h1 = (presenter.getLanguageUseCase.value as GetLanguage).fetchResult()
                h1.onResult(
                    SettingsUserCollector(presenter, 4),
                    SettingsUserCollector(presenter, 5)
                )
            }
            4 -> SettingsPresenter.loadSettings(presenter)
            5 -> SettingsPresenter.loadSettings(presenter)
            else -> {
                // Any label outside 0 to 5, including negatives, lands here. Collector 10 falls
                // into that class's else branch and shows a non-null User.
                val h1 = (presenter.emailAuthContinuation.value as EmailAuthContinuation).fetchResult()
                h1.onResult(SettingsUserCollector(presenter, 10), { presenter.handleError(it) })
            }
        }
    }

}
