/*
 * Lets the container's SwipeRefreshLayout decide when a pull may start a refresh, and starts the
 * reload when one does. Both callbacks go through the fragment: the scroll test asks the page at
 * currentPosition, and the refresh asks the presenter.
 */
package app.ui.scene

import analytics.metrica.AnalyticsEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import com.qualeren.app.databinding.FragmentEditSceneBinding
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneContainerFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import kotlinx.coroutines.launch
import moxy.presenterScope

class EditSceneScrollChecker(private val fragment: EditSceneContainerFragment) : SwipeRefreshLayout.OnChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener {
    // Reports whether the current scene page is scrolled away from its top.
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        // The as? yields null when the entry is missing or is not an EditSceneFragment. In that
        // case false lets the pull proceed.
        val sceneFragment = fragment.pagerAdapter.fragments.get(fragment.currentPosition) as? EditSceneFragment
        if (sceneFragment != null) {
            val canScrollUp = (sceneFragment.binding as FragmentEditSceneBinding).scrollContainer.canScrollVertically(-1)
            val textScrolled = (sceneFragment.binding as FragmentEditSceneBinding).sceneText.scrollY > 0
            // Either signal blocks the refresh gesture: the container can still scroll up
            // (direction -1), or the text has a positive scrollY.
            return canScrollUp || textScrolled
        } else {
            return false
        }
    }

    override fun onRefresh() {
        val presenter = fragment.presenter
        presenter.analytics.logEvent(AnalyticsEvent.EDIT_SCENE_CONTAINER_LOAD_DATA)
        // The event is logged first. launch then returns at once, and loadScenes runs in the
        // presenter's scope.
        presenter.presenterScope.launch { presenter.loadScenes(true) }
    }

}
