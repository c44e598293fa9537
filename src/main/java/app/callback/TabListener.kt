/*
 * Bolds the selected tab's label on several tab layouts and links tabs to pagers, with type
 * choosing the target class and the behaviour. Styling branches reach the label by walking the
 * TabLayout's view tree. Its first child holds one view per tab, and child 1 of that tab view is
 * taken as the TextView, so each cast throws if that structure differs. Reselection does nothing
 * for any type.
 */
package app.callback

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.binding.SummaryBinding
import com.google.android.material.tabs.TabLayout.Tab as TabInfo
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabSelectionListener
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment

/**
 * Any type other than 0 to 3 is treated as WorldFeatureFragment in both unselect and select, so a
 * wrong code surfaces as a ClassCastException.
 */
class TabListener(val target: Any?, val type: Int) : TabSelectionListener {

    private fun onViewPagerTabUnselected(tab: TabInfo?) {}

    private fun onViewPager2TabUnselected(tab: TabInfo?) {}

    private fun onEditCharacterTabReselected(tab: TabInfo?) {}

    private fun onViewPagerTabReselected(tab: TabInfo?) {}

    private fun onViewPager2TabReselected(tab: TabInfo?) {}

    private fun onSummaryTabReselected(tab: TabInfo?) {}

    override fun onTabUnselected(tab: TabInfo?) {
        when(type) {
            1->{}
            // setTypeface(null, NORMAL) resets the label to the default typeface family.
            // Selection, by contrast, keeps the current family and only adds bold.
            0->{
                val fragment = target as EditCharacterFragment
                (((fragment.binding.mainTabs.getChildAt(0) as ViewGroup).getChildAt(tab!!.position) as LinearLayout).getChildAt(1) as TextView).setTypeface(null, Typeface.NORMAL)
            }
            3->{
                (((((target as SummaryFragment).binding as SummaryBinding).tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab!!.position) as LinearLayout).getChildAt(1) as TextView).setTypeface(null, Typeface.NORMAL)
            }
            // Pager types 1 and 2 do no work on unselect; the page change is driven from
            // onTabSelected.
            2->{}
            else -> {
                val fragment = target as WorldFeatureFragment
                (((WorldFeatureFragment.getBinding(fragment).tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab!!.position) as LinearLayout).getChildAt(1) as TextView).setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    override fun onTabSelected(tab: TabInfo?) {
        when(type) {
            3->{
                (((((target as SummaryFragment).binding as SummaryBinding).tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab!!.position) as LinearLayout).getChildAt(1) as TextView).let{ it.setTypeface(it.typeface, Typeface.BOLD) }
            }
            0->{
                val fragment = target as EditCharacterFragment
                (((fragment.binding.mainTabs.getChildAt(0) as ViewGroup).getChildAt(tab!!.position) as LinearLayout).getChildAt(1) as TextView).let{ it.setTypeface(it.typeface, Typeface.BOLD) }
            }
            // ViewPager2 gets a smooth scroll to the tab's index, while the ViewPager in type 1
            // jumps there through the currentItem setter.
            2->{
                (target as ViewPager2).setCurrentItem(tab!!.position, true)
            }
            1-> {
                (target as ViewPager).currentItem = tab!!.position
            }
            else -> {
                val fragment = target as WorldFeatureFragment
                (((WorldFeatureFragment.getBinding(fragment).tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab!!.position) as LinearLayout).getChildAt(1) as TextView).let{ it.setTypeface(it.typeface, Typeface.BOLD) }
                // The world feature's section follows the tab index, so tab 2 picks sections[2]. A
                // null feature or a null section list sets section to null.
                val viewModel = fragment.presenter
                viewModel.section = viewModel.feature?.sections?.get(tab.position)
            }
        }
    }
    override fun onTabReselected(tab: TabInfo?) {
        when(type) {
            3-> {

            }
            1->{}
            0->{

            }
            2->{}
            else -> {

            }
        }
    }
}
