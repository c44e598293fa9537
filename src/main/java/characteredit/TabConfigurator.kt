/*
 * Supplies TabLayoutMediator with tab titles: the mediator calls onConfigureTab for a tab, and the
 * page position picks a string from a fixed five-entry table.
 */
package characteredit

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment

/**
 * Titles the character screen's tabs in page order: appearance, gallery, personality, biography,
 * relations.
 */
class TabConfigurator(val fragment: EditCharacterFragment, val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position indexes this table, e.g. 2 gives R.string.personality; a sixth page would throw
        // ArrayIndexOutOfBoundsException.
        val titles = intArrayOf(R.string.appearance, R.string.gallery, R.string.personality, R.string.biography, R.string.relations)
        tab.text = fragment.getString(titles[position])
    }
}
