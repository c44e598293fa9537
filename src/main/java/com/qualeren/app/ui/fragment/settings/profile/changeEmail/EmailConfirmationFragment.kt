/*
 * Confirms an email change. The arguments carry the old and new addresses; onCreate copies them
 * into EmailConfirmationPresenter and queues populateData, and onViewCreated sets up insets, the
 * MotionLayout, the toolbar and the change button. When the new address is not blank, the first
 * view creation requests a code and starts the resend timer. Later creations only restart the
 * timer, because isCodeSent lives on the presenter. startTimer grows the resend row, counts down
 * 30 seconds, then turns the button into a red resend link that requests another code and restarts
 * the timer.
 */
package com.qualeren.app.ui.fragment.settings.profile.changeEmail

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import app.ui.base.BaseFragment

import com.qualeren.app.R
import com.qualeren.app.presentation.settings.profile.changeEmail.EmailConfirmationPresenter

import app.binding.EmailConfirmationBinding
import ef.EmailConfirmationBindingInflater
import ef.EmailConfirmationClickListener

import app.emailconfirm.DataView

import insets.applyInsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import moxy.presenterScope
import moxy.presenter.InjectPresenter

import extensions.setTextColorRes

class EmailConfirmationFragment : BaseFragment<EmailConfirmationBinding>(), DataView {

    companion object {
        /** The fragment's binding (ViewHeightAnimatorListener reads it through here). */
        @JvmStatic
        fun getBinding(fragment: EmailConfirmationFragment): EmailConfirmationBinding = fragment.binding

        /**
         * The keys match those read in onCreate; a missing key later reads as an empty string.
         */
        fun getBundle(oldEmail: String, newEmail: String): Bundle {
            return bundleOf(
                "OLD_EMAIL" to oldEmail,
                "NEW_EMAIL" to newEmail
            )
        }

    }

    @InjectPresenter
    lateinit var presenter: EmailConfirmationPresenter

    /**
     * lateinit so the listener lambda can refer to itself and unregister.
     */
    private lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EmailConfirmationBinding = EmailConfirmationBindingInflater.INSTANCE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val oldEmail = requireArguments().getString("OLD_EMAIL", "")
        val newEmail = requireArguments().getString("NEW_EMAIL", "")
        presenter.run {
            this.oldEmail = oldEmail
            this.newEmail = newEmail
            // Sent through viewState rather than called on this fragment, because binding does not
            // exist yet in onCreate; Moxy delivers the command once the view is attached.
            viewState.populateData(this.oldEmail, this.newEmail)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.constraintRoot.applyInsets(top = true)
        binding.rootLayout.applyInsets(bottom = true)
        binding.run {
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                // Unregisters on the first layout pass that gives motionLayout a non-zero height;
                // passes with height 0 leave it registered.
                if (motionLayout.height != 0) {
                    motionLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
            }
            motionLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int
                ) {
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {

                }

                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {
                    if (motionLayout == null) return
                    // Forces a redraw when a transition trigger fires; the other callbacks do
                    // nothing.
                    motionLayout.invalidate()
                }
            })
        }
        binding.toolbar.run {
            headerView.setText(R.string.new_email_header)
            buttonToolbarLeft.visibility = View.VISIBLE
            buttonToolbarLeft.setImageResource(R.drawable.ic_back)
            buttonToolbarLeft.setOnClickListener {
                onRefresh()
            }
        }
        binding.buttonChangeEmail.setOnClickListener(EmailConfirmationClickListener(this, 1))
        // With a blank new address no code is requested and the timer never starts.
        if (presenter.newEmail.isNotBlank()) {
            // The code is sent only once; later the timer is just shown again
            if (!presenter.isCodeSent) {
                presenter.isCodeSent = true
                val email = presenter.newEmail
                presenter.viewState.startTimer()
                // presenterScope belongs to the presenter rather than the view, so destroying the
                // fragment's view does not cancel the request.
                presenter.presenterScope.launch { presenter.getCode(email) }
            } else {
                presenter.viewState.startTimer()
            }
        }
        binding.editTextCode.gravity = Gravity.CENTER
    }

    override fun populateData(oldEmail: String, newEmail: String) {
        binding.run {
            changeEmailHint.text = getString(R.string.title_confirmation_change_email, oldEmail)
            changeEmailWarn.text = getString(R.string.warning_change_email, newEmail)
        }
    }

    override fun startTimer() {
        // Starts from the row's current height. The target is the button's height measured with
        // UNSPECIFIED specs, meaning its natural size with the countdown text. That text is set
        // first so the measurement matches what will be shown.
        ValueAnimator.ofInt(
            binding.requestAgainButtonLayout.height,
            binding.requestAgainButton.run {
                setTextColorRes(R.color.colorTextDark)
                text = getString(R.string.resend_code, "0")
                requestLayout()
                measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                measuredHeight
            }
        ).also {
            it.setDuration(200L)
            // Each frame writes the animated height back into layoutParams, and setLayoutParams
            // applies it to the layout.
            it.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                binding.requestAgainButtonLayout.run {
                    val layoutParams = layoutParams
                    layoutParams.height = animatedValue
                    setLayoutParams(layoutParams)
                }
            }
            it.start()
        }
        // No click handler during the countdown, so no new code can be requested until it ends.
        binding.requestAgainButton.setOnClickListener(null)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Shows 30 down to 1, one second apart, so about 30 seconds pass; the view lifecycle
            // scope cancels the loop if the view is destroyed.
            for (seconds in 30 downTo 1) {
                binding.requestAgainButton.text = getString(R.string.resend_code, seconds.toString())
                delay(1000L)
            }
            if (!isDetached) {
                binding.run {
                    val layoutParams = requestAgainButtonLayout.layoutParams
                    // -1 is MATCH_PARENT, letting the row fill its parent again once the countdown
                    // is over.
                    layoutParams.height = -1
                    requestAgainButtonLayout.layoutParams = layoutParams
                    requestAgainButton.setTextColorRes(R.color.colorSecRed)
                    requestAgainButton.text = getString(R.string.resend_confirmation)
                    // Each tap requests a code for the current newEmail and restarts the timer.
                    // The restart clears this listener, so at most one request is made per
                    // countdown.
                    requestAgainButton.setOnClickListener {
                        presenter.presenterScope.launch { presenter.getCode(presenter.newEmail) }
                        startTimer()
                    }
                }
            }
        }
    }
}
