package app.listeners

import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import com.qualeren.app.ui.fragment.search.SearchFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import screens.NavCommand

class SearchPresenterHolder : FlowFragment() {
    /**
     * Created once per instance. getInitialFlow returns this same object on every call.
     */
    val navCommand: NavCommand = ScreenFactory.create(SearchFragment::class)

    override fun getInitialFlow(): FragmentScreen = navCommand
}
