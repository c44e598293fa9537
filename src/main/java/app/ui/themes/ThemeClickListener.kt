/*
 * Each listener is built for one fixed position and maps it on click: 1 applies the light theme, 2
 * the dark one, and any other value, negative included, the default one, all through the
 * fragment's presenter.
 */
package app.ui.themes

import android.view.View
import com.qualeren.app.ui.fragment.settings.theme.ThemesFragment
import com.qualeren.domain.model.enums.AppTheme

// Position 0 goes through the fragment's router, the others apply a theme.
class ThemeClickListener(
    private val fragment: ThemesFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (position) {
            0 -> fragment.router.exit()
            1 -> fragment.presenter.changeTheme(AppTheme.LIGHT)
            2 -> fragment.presenter.changeTheme(AppTheme.DARK)
            else -> fragment.presenter.changeTheme(AppTheme.DEFAULT)
        }
    }
}
