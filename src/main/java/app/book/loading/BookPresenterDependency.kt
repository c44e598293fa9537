/*
 * Works as a function object, so the lookup happens on each call rather than at construction, and
 * callers get an untyped result they must cast.
 */
package app.book.loading

import app.feature.GetCharacter
import app.usecase.ObserveBookUseCase
import app.usecase.SceneUseCase
import com.qualeren.app.presentation.book.BookPresenter

// Resolves one of the presenter's use cases from Koin, selected by flags.
class BookPresenterDependency(
    private val presenter: BookPresenter,
    private val flags: Int
) : () -> Any {
    override fun invoke(): Any {
        val koin = presenter.getKoin()
        return when (flags) {
            0 -> {
                koin.get<GetCharacter>()
            }
            1 -> {
                koin.get<SceneUseCase>()
            }
            else -> {
                koin.get<ObserveBookUseCase>()
            }
        }
    }
}
