package app.auth.ui

import android.view.View
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.auth.AuthByEmailFragment

/**
 * The e-mail screen's buttons: mode 0 asks for a code for the e-mail typed in, any other mode
 * goes back.
 */
class AuthByEmailClickListener(private val fragment: AuthByEmailFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val email = fragment.binding.emailEditText.text.toString().trim()
                if (email.isEmpty()) fragment.stateHolder.showMessageRes(R.string.error_invalid_email)
                else fragment.presenter.requestCode(email)
            }
            else -> fragment.onRefresh()
        }
    }
}
