/*
 * Shows the screen for entering an emailed code. It takes the email from the EMAIL argument into
 * presenter.code and shows it in the subtitle. On the first view it requests a code; on later
 * views it only restarts the resend timer. initTimer grows the resend text's row with an animation
 * and keeps the resend button inactive for 60 seconds. A global layout listener is attached to the
 * root layout while the view exists, and is detached in onDestroyView.
 */
package com.qualeren.app.ui.fragment.auth

import analytics.metrica.AnalyticsEvent
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.ui.base.BaseFragment
import com.qualeren.app.databinding.FragmentCodeEnterBinding as CodeEnterBinding
import app.codeentry.requestCode
import app.codeentry.CodeEnterView
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import com.qualeren.app.sync.CompleteUpdaterWorker
import kotlinx.coroutines.delay
import insets.applyInsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ef.MotionStartLayoutListener
import app.auth.ui.CodeEnterAnimationListener
import app.auth.ui.CodeEnterClickListener
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import extensions.setTextColorRes

class CodeEnterFragment : BaseFragment<CodeEnterBinding>(), CodeEnterView {

    private val state: (LayoutInflater, ViewGroup?, Boolean) -> CodeEnterBinding =
        CodeEnterBinding::inflate

    @InjectPresenter
    lateinit var presenter: CodeEnterPresenter

    /**
     * Incremented each time the view is told an invalid code was entered.
     */
    var resendCount: Int = 0
    /**
     * Kept so the exact instance added in onViewCreated can be removed in onDestroyView.
     */
    var layoutListener: MotionStartLayoutListener? = null

    val backEnabled: Boolean = true
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CodeEnterBinding get() = state

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Seeded only on first creation; a missing argument gives false.
            presenter.isResendEnabled = arguments?.getBoolean("CREATE_ACCOUNT") ?: false
        }
    }

    override fun onDestroyView() {
        binding.rootLayout.viewTreeObserver
            .removeOnGlobalLayoutListener(layoutListener)
        // Clearing the field drops the listener's reference to this fragment once the view is
        // gone.
        layoutListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleContainer.applyInsets(top = true)
        layoutListener = MotionStartLayoutListener(this)
        binding.rootLayout.viewTreeObserver
            .addOnGlobalLayoutListener(layoutListener)
        binding.inputLayout.applyInsets(bottom = true)
        binding.rootLayout.applyInsets(bottom = true)
        binding.backButton.applyInsets(bottom = true)
        // requireArguments throws if the fragment has no arguments. A missing EMAIL key gives
        // null; the subtitle then ends in "null:" and no code is requested.
        presenter.code = requireArguments().getString("EMAIL")
        // The bottom button sends the code typed in; the resend button asks for a new one.
        binding.backButton.setOnClickListener(CodeEnterClickListener(this, 1))
        binding.resendButton.setOnClickListener(CodeEnterClickListener(this, 2))
        val code = presenter.code
        binding.subtitleText.text = getString(R.string.enter_code_from_email) + " " +
                code + ":"
        presenter.code?.let { checkedEmail ->
            if (!presenter.isVerifying) {
                presenter.isVerifying = true
                presenter.viewState.initTimer()
                presenter.analytics.logEvent(AnalyticsEvent.CODE_ENTER_REQUEST_AGAIN_CLICK)
                // Launched in presenterScope rather than the view's scope, so the request keeps
                // running if the view is destroyed mid-call.
                presenter.presenterScope.launch { presenter.requestCode(checkedEmail, false) }
            } else {
                presenter.viewState.initTimer()
            }
        }
    }

    override fun initTimer() {
        binding.resendText.setTextColorRes(R.color.colorTextDark)
        // Resets the text to the resend_code string formatted with "0" before the new animation.
        binding.resendText.text = getString(R.string.resend_code, "0")
        binding.resendText.requestLayout()
        // Animates over 200 ms from the row height stored in the start constraint set to the
        // resend text's natural height, measured with unspecified width and height.
        ValueAnimator.ofInt(
            binding.rootLayout.getConstraintSet(R.id.start)
                .getConstraint(R.id.requestAgainButtonLayout).layout.mHeight,
            binding.resendText.run {
                measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                measuredHeight
            }
        ).apply {
            duration = 200L
            addUpdateListener(CodeEnterAnimationListener(this@CodeEnterFragment, 0))
            start()
        }
        // Clearing the listener makes the resend button do nothing until the delay below finishes.
        binding.resendButton.setOnClickListener(null)
        // The view's lifecycleScope cancels this when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // After 60,000 ms (one minute), progress is hidden and the resend listener is
            // installed again.
            delay(60_000L)
            hideProgress()
            binding.resendButton.setOnClickListener(CodeEnterClickListener(this@CodeEnterFragment, 2))
        }
    }

    override fun invalidCodeEntered() {
        resendCount++
    }

    /**
     * blockUi = true is passed so the progress blocks the UI while a code is checked or requested.
     */
    override fun showProgress() = binding.progress.show(blockUi = true)
    override fun hideProgress(): Unit = binding.progress.hide()

    override fun startDownloadingData() {
        val app = requireActivity().application as App
        val request = OneTimeWorkRequest.Builder(CompleteUpdaterWorker::class.java).build()
        // Uses the same unique name as AuthFragment's worker, so a request from either screen
        // queues behind pending work instead of running alongside it.
        app.wm.enqueueUniqueWork(
            "COMPLETE_UPDATER_WORKER_AUTH",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
    }

}
