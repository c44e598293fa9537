/*
 * Builds the start screen's view binding by inflating fragment_auth_start without attaching it,
 * adding the view to the container only when attach is true, then binding it.
 */
package app.auth.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentAuthStartBinding

object AuthStartBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAuthStartBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentAuthStartBinding {
        val inflatedView = inflater.inflate(R.layout.fragment_auth_start, container, false)
        if (attach) container?.addView(inflatedView)
        return FragmentAuthStartBinding.bind(inflatedView)
    }
}
