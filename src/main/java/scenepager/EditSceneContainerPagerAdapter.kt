package scenepager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The scene editor's pages: one fragment per scene in [fragments]; [items] holds the pages the pager
 * has created, by position (a page not created yet has none).
 */
class EditSceneContainerPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var fragments: ArrayList<Fragment> = ArrayList()
    val items = HashMap<Int, Fragment>()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    // A rebuilt list gives new fragments: every page is created again.
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        (super.instantiateItem(container, position) as Fragment).also { items[position] = it }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        items.remove(position)
        super.destroyItem(container, position, item)
    }
}
