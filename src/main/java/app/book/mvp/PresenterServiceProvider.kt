package app.book.mvp

import app.usecase.BookGroupChangeUseCase
import app.usecase.ObserveBookUseCase

import com.qualeren.app.presentation.book.summary.SummaryPresenter

import kotlin.jvm.functions.Function0

/**
 * Type 0 resolves the book update (SummaryService) for the presenter, and any other type the
 * book's observer (SummaryStorage).
 * The lookup runs on every invoke.
 */
class PresenterServiceProvider(private val presenter: SummaryPresenter, private val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> presenter.getKoin().get<Any?>(BookGroupChangeUseCase::class)
            else -> presenter.getKoin().get<Any?>(ObserveBookUseCase::class)
        }
    }

}
