package app.book.mvp

import app.services.SummaryService
import app.services.SummaryStorage

import com.qualeren.app.presentation.book.summary.SummaryPresenter

import kotlin.jvm.functions.Function0

import xr.g0_2

/**
 * Type 0 resolves SummaryService for the presenter, and any other type resolves SummaryStorage.
 * The lookup runs on every invoke.
 */
class PresenterServiceProvider(private val presenter: SummaryPresenter, private val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> (g0_2.o(presenter).d as zw.a_2).b.a(null, SummaryService::class, null)
            else -> (g0_2.o(presenter).d as zw.a_2).b.a(null, SummaryStorage::class, null)
        }
    }

}
