/*
 * Builds the code-entry screen's view binding by inflating fragment_code_enter unattached, adding
 * it to the container only when attach is true, then binding it.
 */
package app.auth.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentCodeEnterBinding

object CodeEnterBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCodeEnterBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentCodeEnterBinding {
        val inflatedView = inflater.inflate(R.layout.fragment_code_enter, container, false)
        if (attach) container?.addView(inflatedView)
        return FragmentCodeEnterBinding.bind(inflatedView)
    }
}
