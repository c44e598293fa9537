/*
 * Resolves one of five search query types from the presenter's Koin container each time it is
 * invoked, with the constructor's variant choosing which: 0, 1, 2 and 3 select fixed types and any
 * other value falls back to SearchQueryThird.
 */
package app.search

import app.search2.SearchQueryFifth
import app.search2.SearchQueryFourth
import app.search2.SearchQuerySecond
import app.search2.SearchQueryFirst
import app.search2.SearchQueryThird
import com.qualeren.app.presentation.search.SearchPresenter

class DependencyProvider(val pr: SearchPresenter, val variant: Int) : () -> Any {
    override fun invoke(): Any {
        val kodein = pr.getKoin()
        if (variant == 0) {
            return kodein.get<SearchQueryFirst>()
        } else if (variant == 1) {
            return kodein.get<SearchQueryFifth>()
        } else if (variant == 2) {
            return kodein.get<SearchQuerySecond>()
        } else if (variant == 3) {
            return kodein.get<SearchQueryFourth>()
        } else {
            return kodein.get<SearchQueryThird>()
        }
    }
}
