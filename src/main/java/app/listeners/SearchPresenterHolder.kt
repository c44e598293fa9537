package app.listeners

import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import com.qualeren.app.ui.fragment.search.SearchFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SearchPresenterHolder : FlowFragment() {
    /**
     * Created once per instance. initialFlow returns this same object on every call.
     */
    val navCommand: FragmentScreen = ScreenFactory.create(SearchFragment::class)

    override val initialFlow: FragmentScreen get() = navCommand
}
