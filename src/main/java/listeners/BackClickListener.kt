package listeners

import android.view.View
import app.ui.base.BaseFragment

/**
 * A screen's back button: goes back as the screen's own back handling does. [kind] names the
 * screen (12: the developer screen).
 */
class BackClickListener(
    private val fragment: BaseFragment<*>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onRefresh()
    }
}
