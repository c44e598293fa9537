package app.ui.scene

import androidx.viewpager.widget.ViewPager
import com.qualeren.app.databinding.FragmentEditSceneContainerBinding
import com.qualeren.app.presentation.book.scenes.edit.EditSceneContainerPresenter
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneContainerFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import app.indicator.ScrollListener

// Variant 0 handles page selection and variant 1 scroll states of the scene container;
// other variants forward scroll offsets to a ScrollListener.
class EditSceneContainerPageListener(private val target: Any, private val variant: Int) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        when (variant) {
            // Variants 0 and 1 ignore scroll offsets.
            0, 1 -> {
            }

            else -> (target as ScrollListener).onScroll(offset, position)
        }
    }

    override fun onPageSelected(position: Int) {
        when (variant) {
            0 -> {
                val fragment = target as EditSceneContainerFragment
                // The page being left is saved before currentPosition changes, because the lookup
                // still uses the old position. A page not created yet (the first pages, selected
                // before the pager's first layout) has no presenter and nothing to save.
                if (fragment.pagerAdapter.fragments.get(fragment.currentPosition)?.isAdded == true) {
                    (fragment.pagerAdapter.fragments.get(fragment.currentPosition) as EditSceneFragment).presenter.saveScene(false)
                }
                fragment.currentPosition = position
                val presenter = fragment.presenter
                // position must be a valid index into scenes, or get throws.
                presenter.selectedSceneId = presenter.scenes.get(position).id
                EditSceneContainerPresenter.pushState(presenter)
            }

            else -> {
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (variant) {
            1 -> {
                val fragment = target as EditSceneContainerFragment
                val binding = fragment.binding as FragmentEditSceneContainerBinding
                // State 0 is idle. Any other state stops a running refresh and disables it, and
                // refreshing is enabled again only once the pager is idle.
                if (state != 0) {
                    binding.refreshLayout.isRefreshing = false
                    binding.refreshLayout.isEnabled = false
                } else {
                    binding.refreshLayout.isEnabled = true
                }
            }

            else -> {
            }
        }
    }
}
