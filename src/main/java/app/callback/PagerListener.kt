/*
 * Adapts ViewPager2 page events into per-screen behaviour through one callback class, where the
 * type code picks a branch in each of the three overrides. A type with no branch in a given
 * override falls to else and calls the base method, which does nothing. Type 4 makes the instance
 * a composite: the no-arg constructor creates its backing list, callers add callbacks to that list
 * through data, and every event is forwarded to them in list order. Other types cast data only
 * when an event arrives.
 */
package app.callback

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.EditCharacterBinding
import app.binding.StepsBinding
import app.indicator.ScrollListener
import app.onboarding2.OnboardingStepsFragment
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback
import app.ui.adapter.SearchTabItem
import androidx.core.view.get
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.app.ui.fragment.search.SearchFragment
import com.qualeren.domain.model.enums.BookStepType
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.util.ConcurrentModificationException

/**
 * type picks the behaviour and data is cast to what that behaviour needs: 0 EditCharacterFragment,
 * 1 SearchFragment, 2 FragmentStateAdapter's FragmentMaxLifecycleEnforcer, 3 EditCharacterPictureFragment, 4 a list of callbacks, 5
 * StepsInfoFragment, 6 WorldFeatureFragment, 7 ScrollListener, 8 OnboardingStepsFragment. A
 * mismatched data throws ClassCastException on the first event that casts it.
 */
class PagerListener(val data: Any?, val type: Int) : PageChangeCallback() {

    /**
     * Builds the composite form: an empty ArrayList with initial capacity 3 and type 4. Callbacks
     * go into data before dispatch, never during it.
     */
    constructor() : this(ArrayList<PageChangeCallback>(3), 4)

    private fun onPagePlaceholder(position: Int) {

    }

    /**
     * Type 1 does nothing here, not even the base call.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when(type) {
            6 -> {
                val viewModel = data as WorldFeatureFragment
                super.onPageScrollStateChanged(state)
                // Any drag or settle disables pull-to-refresh and stops a running refresh
                // indicator, so a horizontal swipe cannot start or keep a refresh. It is
                // re-enabled only once the pager is idle again.
                if (state != ViewPager2.SCROLL_STATE_IDLE) {
                    WorldFeatureFragment.getBinding(viewModel).swipeRefreshLayout.isRefreshing = false
                    WorldFeatureFragment.getBinding(viewModel).swipeRefreshLayout.isEnabled = false
                } else {
                    WorldFeatureFragment.getBinding(viewModel).swipeRefreshLayout.isEnabled = true
                }
            }
            1 -> {

            }
            4 -> {
                try {
                    // The unchecked cast assumes type 4 carries a list of callbacks. forEach
                    // throws ConcurrentModificationException if the list changes mid-loop, and
                    // that exception is rethrown as IllegalStateException.
                    val list: ArrayList<PageChangeCallback> = data as ArrayList<PageChangeCallback>
                    list.forEach {
                        it.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            // Finds updateFragmentMaxLifecycle on data's runtime class and calls it with false.
            // getDeclaredMethod does not search superclasses, so data must be an instance of the
            // declaring class itself, or NoSuchMethodException is thrown.
            2 -> {
                // FragmentStateAdapter's own lifecycle enforcer (package-private in ViewPager2).
                data!!.javaClass.getDeclaredMethod("updateFragmentMaxLifecycle", Boolean::class.java).apply { isAccessible = true }.invoke(data, false)
            }
            else -> {
                super.onPageScrollStateChanged(state)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when(type) {
            3 -> {
                super.onPageSelected(position)
                // position indexes presenter.pictures directly, so the pager must show exactly
                // that list in the same order.
                val presenter = (data as EditCharacterPictureFragment).presenter
                presenter.selectedPictureId = presenter.pictures[position].id
            }
            5 -> {
                val presenter = (data as StepsInfoFragment).presenter
                // Pages are shifted down by one: page 1 asks for step index 0 and page 0 asks for
                // -1. Whatever getOrNull returns, possibly null, goes straight to updateToolbar.
                presenter.stepType = BookStepType.getOrNull(position - 1L)
                presenter.viewState.updateToolbar(presenter.stepType)
                super.onPageSelected(position)
            }
            0 -> {
                super.onPageSelected(position)
                val fragment = data as EditCharacterFragment
                fragment.pageIndex = position
                // The biography bottom bar is shown (0, View.VISIBLE) only on page 3 and is
                // removed from layout (8, View.GONE) on every other page.
                if(position == 3) {
                    EditCharacterFragment.changeVisibility((fragment.binding as EditCharacterBinding).layoutBiographyBottomBar, 0)
                } else {
                    EditCharacterFragment.changeVisibility((fragment.binding as EditCharacterBinding).layoutBiographyBottomBar, 8)
                }
            }
            1 -> {
                val searchFragment = data as SearchFragment
                // getOrNull yields null past the end of the items. Items that are not a
                // SearchTabItem, or that have a null tabType, are skipped, so only a tab with a
                // category switches the presenter and reloads it.
                val baseItem = (searchFragment.itemAdapter.itemList.items as List<*>).getOrNull(position)
                if (baseItem != null) {
                    val searchTabItem = baseItem as? SearchTabItem
                    if (searchTabItem != null) {
                        val tabType = searchTabItem.tabType
                        if (tabType != null) {
                            val presenter = searchFragment.presenter
                            presenter.searchCategory = tabType
                            presenter.refreshCurrentCategory()
                        }
                    }
                }
                super.onPageSelected(position)
            }
            4 -> {
                try {
                    val list: ArrayList<PageChangeCallback> = data as ArrayList<PageChangeCallback>
                    list.forEach {
                        it.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            8 -> {
                super.onPageSelected(position)
                val fragment: OnboardingStepsFragment = data as OnboardingStepsFragment
                val binding = fragment.binding as StepsBinding
                // Positions are zero-based, so page 0 shows step 1. The button reads start on
                // position 9, the tenth page, and continue everywhere else.
                binding.stepTextView.text = fragment.getString(R.string.step_holder_onboarding, position + 1)
                binding.buttonContinue.text = fragment
                    .getString(if (position == 9) R.string.start else R.string.continue_text)
                try {
                    // ViewPager2's first child is its internal RecyclerView, which is used to
                    // reach the page's view holder. A holder not yet laid out gives null html,
                    // which leaves swiping and the button enabled.
                    val rv = binding.viewPager[0] as RecyclerView
                    val html: HtmlTextView? = rv
                        .findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.stepDescription)

                    // While the step description can still scroll down, neither a swipe nor the
                    // button can leave the page.
                    if (html != null && html.canScrollVertically(1)) { // 1 == down, on html scrolling from top to bottom
                        binding.viewPager.isUserInputEnabled = false
                        binding.buttonContinue.isEnabled = false
                    }
                    else {
                        binding.viewPager.isUserInputEnabled = true
                        binding.buttonContinue.isEnabled = true
                    }
                } catch (e: Exception) {
                    // Any failure, such as a cast error on the first child, is only logged, and
                    // input and button keep whatever state they had.
                    e.printStackTrace()
                }
            }
            2 -> {
                // FragmentStateAdapter's own lifecycle enforcer (package-private in ViewPager2).
                data!!.javaClass.getDeclaredMethod("updateFragmentMaxLifecycle", Boolean::class.java).apply { isAccessible = true }.invoke(data, false)
            }
            else -> {
                super.onPageSelected(position)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when(type) {
            7 -> {
                // onScroll takes offset first and position second. For example, halfway from page
                // 2 to page 3 gives onScroll(0.5f, 2).
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                (data as ScrollListener).onScroll(positionOffset, position)
            }
            4 -> {
                try {
                    val list: ArrayList<PageChangeCallback> = data as ArrayList<PageChangeCallback>
                    list.forEach {
                        it.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
            else -> {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        }
    }
}
