/*
 * Hosts a book's screen, where a Compose tab bar chooses which of six child fragments is shown.
 * The Moxy-injected BookPresenter holds the book id, action, object id and current tab. On a fresh
 * creation the fragment copies its arguments into the presenter and starts loading the book. On
 * every creation it rebuilds the map from each BookTab to a provider that calls tabFragment. A tap
 * on the bar calls showDialog, which swaps the attached child fragment in one transaction and
 * records the tab in the presenter. updateSelectedTab then turns presenter.currentStep into the
 * highlighted index kept in Compose state.
 */
package com.qualeren.app.ui.fragment.book

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.book.ui.BottomNavItem as BookTabItem
import com.qualeren.app.R
import com.qualeren.app.presentation.book.BookPresenter
import com.qualeren.domain.model.enums.ActionType
import app.binding.BookBinding
import app.book.ui.BookFragmentBindingInflater
import extensions.setNavigationBarColor
import app.ui.base.Refreshable
import app.ui.base.BaseFragment
import insets.applyInsets
import java.util.EnumMap
import kotlinx.coroutines.launch
import loading.BookLoadJob
import app.files.BookTab
import app.listeners.DeferredActionRunner
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import androidx.core.os.bundleOf
import app.scenes.SceneFragment
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment
import com.qualeren.app.ui.fragment.book.notes.NotesFragment
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment
import com.qualeren.app.ui.fragment.book.world.WorldFragment
import trace.TraceEvent
import app.book.loading.RouterView

class BookFragment : BaseFragment<BookBinding>(), RouterView {

    /**
     * Filled through BookFragment$$PresentersBinder, which casts the presenter Moxy supplies to
     * BookPresenter.
     */
    @InjectPresenter
    lateinit var presenter: BookPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BookBinding =
        BookFragmentBindingInflater

    /**
     * Each value is a lambda that runs tabFragment again on every call; nothing is cached here.
     * EnumMap iterates in BookTab declaration order.
     */
    val fragmentsByTab = EnumMap<BookTab, () -> Fragment>(BookTab::class.java)
    /**
     * Index into tabs of the highlighted button, held as Compose state so that writing it
     * recomposes the buttons that read it.
     */
    val selectedTabIndex = mutableStateOf(0)

    companion object {
        // A tab's position in this list is the index used by TabBar, TabButton and
        // selectedTabIndex. For example, WORLD is index 3 and NOTES is index 5.
        val tabs = listOf(
            BookTabItem(R.string.steps, R.drawable.ic_steps, BookTab.STEPS),
            BookTabItem(R.string.summaries, R.drawable.ic_summary, BookTab.SUMMARY),
            BookTabItem(R.string.characters, R.drawable.ic_characters, BookTab.CHARACTERS),
            BookTabItem(R.string.tap_world, R.drawable.ic_world, BookTab.WORLD),
            BookTabItem(R.string.scenes, R.drawable.ic_scenes, BookTab.SCENES),
            BookTabItem(R.string.notes, R.drawable.ic_notes, BookTab.NOTES)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when the fragment is restored with saved state, so the arguments are not
        // reapplied and no second load is launched.
        if (savedInstanceState == null) {
            // getLong returns 0 for a missing key; the !! throws only when the fragment has no
            // arguments bundle at all.
            val bookId = arguments?.getLong("BOOK_ID")!!
            val actionTypeId = arguments?.getInt("ACTION_TYPE", 0)
            val objectId = arguments?.getLong("OBJECT_ID", -1L)
            presenter.bookId = bookId
            presenter.actionType = ActionType.getValueById(actionTypeId)
            // -1 marks a missing object id
            presenter.objectId = if (objectId == -1L) null else objectId
            presenter.tracker.start(TraceEvent.BOOK_LOAD_BOOK)
            // Launched in the presenter's scope right after the BOOK_LOAD_BOOK trace starts, so
            // the job's lifetime follows the presenter rather than this fragment.
            presenter.presenterScope.launch(block = BookLoadJob(presenter, null, 11))
            val tabName = arguments?.getString("TAB")
            // Matches the TAB argument against each BookTab's toString, so "WORLD" gives
            // BookTab.WORLD. An absent or unknown name falls back to STEPS.
            val stepExtra = BookTab.values().firstOrNull { it.toString() == tabName }
            presenter.currentStep = stepExtra ?: BookTab.STEPS
        }
        // Rebuilt on every creation, including after a restore, because the lambdas call
        // tabFragment on this fragment instance.
        fragmentsByTab.clear()
        tabs.forEach { fragmentsByTab[it.tab] = { tabFragment(it) } }
    }

    /**
     * The tab's fragment: the one added under the tab's name, or a new one for the book (BOOK_ID),
     * added detached so that showDialog attaches it (DeferredActionRunner 26).
     */
    fun tabFragment(item: BookTabItem): Fragment = DeferredActionRunner(26, this, item)() as Fragment

    override fun onResume() {
        super.onResume()
        // selectedTabIndex starts at 0, so a TAB argument of "WORLD" gets its highlight, index 3,
        // only when this call reads presenter.currentStep.
        updateSelectedTab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.applyInsets(bottom = true)
        setNavigationBarColor(R.color.navigationBarColorBook)
        val composeView = binding!!.composeView
        // The composition is disposed when the fragment's view lifecycle is destroyed, so the bar
        // does not outlive the view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // A tap at index i opens tabs[i].tab through showDialog, which also moves the
            // highlight.
            TabBar { index -> showDialog(tabs[index].tab) }
        }
    }

    /**
     * Places index 0 at the start, indices 1 to 4 spread evenly in the weighted middle row, and
     * index 5 at the end.
     */
    @Composable
    fun TabBar(onTabClick: (Int) -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.menuBackgroundColor))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                val menuSelectTextColor = colorResource(R.color.menuTextColorActive)
                val menuTextColor = colorResource(R.color.menuTextColor)

                TabButton(
                    0, menuSelectTextColor, menuTextColor, onTabClick
                )

                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    for (i in 1..4)
                        TabButton(
                            i, menuSelectTextColor, menuTextColor, onTabClick
                        )
                }

                TabButton(
                    5, menuSelectTextColor, menuTextColor, onTabClick
                )
            }
        }
    }

    @Composable
    fun TabButton(
        index: Int,
        menuSelectTextColor: Color,
        menuTextColor: Color,
        onTabClick: (Int) -> Unit
    ) {
        val tab = tabs[index]
        val tabTitle = tab.title
        val iconId = tab.icon
        // Because it reads selectedTabIndex here, this button recomposes whenever the selection
        // changes.
        val selected = selectedTabIndex.value == index

        // Keyed on index and onTabClick, so the same click lambda survives recompositions and is
        // rebuilt only when either key changes.
        val onSelectedTab: () -> Unit = remember(index, onTabClick) {
            { onTabClick(index) }
        }

        TabItem(
            selected = selected,
            onClick = onSelectedTab,
            icon = iconId,
            title = tabTitle,
            menuSelectTextColor = menuSelectTextColor,
            menuTextColor = menuTextColor
        )
    }

    @Composable
    fun TabItem(
        selected: Boolean,
        onClick: () -> Unit,
        icon: Int,
        title: Int,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        menuSelectTextColor: Color,
        menuTextColor: Color
    ) {
        Row(
            modifier = Modifier
                .height(42.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .height(32.dp)
                    .width(26.dp),
                tint = if (selected) menuSelectTextColor else menuTextColor
            )
            // The title is shown only for the selected tab; every other tab shows just its icon.
            AnimatedVisibility(visible = selected) {
                Text(
                    text = getString(title),
                    color = if (selected) menuSelectTextColor else menuTextColor,
                    maxLines = 1
                )
            }
        }
    }

    override fun showDialog(tab: BookTab) {
        // A single transaction covers every tab. The chosen fragment is attached unless it is
        // already added, and each other fragment is detached. For example, choosing NOTES detaches
        // the other five.
        childFragmentManager.commit {
            fragmentsByTab.forEach { (step, fragmentProvider) ->
                val fragment = fragmentProvider()
                if (step == tab) {
                    if (!fragment.isAdded) {
                        attach(fragment)
                    }
                } else {
                    detach(fragment)
                }
            }
        }
        // currentStep has to be set before updateSelectedTab runs, because that method derives the
        // index from it.
        presenter.currentStep = tab
        updateSelectedTab()
    }

    private fun updateSelectedTab() {
        // indexOfFirst yields -1 when currentStep matches no tab, which leaves every button
        // unselected.
        val index = tabs.indexOfFirst {
            it.tab == presenter.currentStep
        }
        selectedTabIndex.value = index
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs every tab's provider, so each tab fragment receives the result before this
        // fragment's own handling in super.
        fragmentsByTab.values.map { it() }.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRefresh() {
        // Only visible tab fragments are refreshed. Each of them must implement Refreshable, or
        // the cast throws a ClassCastException.
        fragmentsByTab.values
            .map { it() }
            .filter { it.isVisible }
            .forEach { (it as Refreshable).onRefresh() }
    }
}
