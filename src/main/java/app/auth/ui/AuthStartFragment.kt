/*
 * Shows the sign-in start screen. Two buttons open AuthFragment with CREATE_ACCOUNT set to false
 * or true, and a consent text holds two links that open the terms and privacy pages through the
 * router. View setup ends with a full restart when RESTART_APP is set. onRefresh gives a
 * double-press exit guarded by backPressed.
 */
package app.auth.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import insets.applyInsets
import app.files.ActionLinkSpan
import app.messages.SystemMessenger
import com.github.terrakok.cicerone.androidx.ActivityScreen as NavLinkCommand
import app.screens.ScreenFactory
import app.text.KeyboardUtils
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentAuthStartBinding
import com.qualeren.app.ui.fragment.auth.AuthFragment
import kotlin.system.exitProcess

class AuthStartFragment : BaseFragment<FragmentAuthStartBinding>() {

    companion object{
    }

    override val bindingInflater = AuthStartBindingInflater
    override fun useLightStatusBar() = true
    /**
     * Set by the first onRefresh call and cleared by a main-thread timer; a second call while it
     * is set finishes the activity.
     */
    private var backPressed: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            buttonAuth.setOnClickListener { showBook(ScreenFactory.create(AuthFragment::class, Pair("CREATE_ACCOUNT", false))) }
            buttonCreateAccount.setOnClickListener { showBook(ScreenFactory.create(AuthFragment::class, Pair("CREATE_ACCOUNT", true))) }

            // With no context both lets are skipped and the text becomes null; otherwise the
            // result of the final append is assigned.
            politicConditions.text = context?.let {
                KeyboardUtils.buildTextWithLink(it, R.string.auth_condition_description_1, R.string.auth_condition_description_2, R.color.politicsColor, {
                    try {
                        val link = getString(R.string.link_terms_of_service)
                        router.navigateTo(NavLinkCommand("actionOpenLink") { Intent(Intent.ACTION_VIEW, Uri.parse(link)) })
                    } catch (exc: Exception) {}
                })
                    .append(" ")
            }?.let { builder ->
                val and = getString(R.string.and)
                val privacyText = getString(R.string.auth_condition_description_3)
                val linkSpan = ActionLinkSpan({
                    try {
                        val link = getString(R.string.link_privacy_policy)
                        router.navigateTo(NavLinkCommand("actionOpenLink") { Intent(Intent.ACTION_VIEW, Uri.parse(link)) })
                    } catch (exc: Exception) {}
                }, requireContext().getColor(R.color.politicsColor))
                val withAnd = builder.append(and).append(" ")
                // start is read after "and" and a space are appended, so the link span covers
                // exactly privacyText.
                val start = withAnd.length
                withAnd.append(privacyText)
                // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended at the span's end outside it, so
                // the closing description is not linked.
                withAnd.setSpan(linkSpan, start, withAnd.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                withAnd.append(getString(R.string.auth_condition_description_4))
            }
            // LinkMovementMethod sends taps in the text to its clickable spans; without it the
            // links do nothing.
            politicConditions.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.container.applyInsets(top = true, bottom = true)
        // Relaunch the task from scratch and kill the current process
        if (requireArguments().getBoolean("RESTART_APP")) {
            val activity = requireActivity()
            activity.startActivity(Intent.makeRestartActivityTask(Intent(activity, activity.javaClass).component))
            exitProcess(0)
        }
    }

    override fun onRefresh() {
        if (backPressed) requireActivity().finish()
        else {
            backPressed = true
            stateHolder.showMessageRes(R.string.double_back_to_exit)
            // The delay is the app_exit_duration resource, taken as milliseconds by postDelayed.
            val time = resources.getInteger(R.integer.app_exit_duration)
            Handler(Looper.getMainLooper()).postDelayed({ backPressed = false }, time.toLong())
        }
    }
}
