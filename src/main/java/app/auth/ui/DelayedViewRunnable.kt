package app.auth.ui

import app.common.CommonUtils
import com.qualeren.app.ui.fragment.auth.AuthByEmailFragment
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment

/**
 * Runs when an auth screen's motion transition ends with the keyboard shown (MotionStartLayoutListener):
 * [kind] 0 focuses AuthByEmailFragment's e-mail field, 2 CodeEnterFragment's code field, as
 * DispatchRunnable 14 and 16 do on the profile screens.
 */
class DelayedViewRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val input = when (kind) {
            0 -> (target as AuthByEmailFragment).binding.emailEditText
            else -> (target as CodeEnterFragment).binding.emailEditText
        }
        CommonUtils.focusInput(input, 247, false)
    }
}
