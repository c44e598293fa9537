/*
 * Runs the delete-account confirmation screen. onCreate copies the "EMAIL" argument into the
 * presenter and asks for it to be shown. onViewCreated applies insets, wires the back and delete
 * buttons, and starts the resend-code state. isCodeRequested lives on the presenter, so the first
 * view creation also launches requestCode(), while later creations only show the resend state
 * again. showResendCode animates the resend container open and disables the button. After 60 s it
 * swaps the text and attaches a new click listener. presenter is read right after super.onCreate,
 * so it must be injected by then.
 */
package com.qualeren.app.ui.fragment.settings.profile.delete

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import app.deleteprofile.listeners.BindingInflater
import app.deleteprofile.listeners.DeleteProfileClickListener
import com.qualeren.app.databinding.FragmentDeleteProfileBinding
import com.qualeren.app.R
import com.qualeren.app.presentation.settings.profile.delete.DeleteProfilePresenter
import delete.profile.coroutines.DeleteProfileView
import extensions.setTextColorRes
import insets.applyInsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import moxy.presenterScope

class DeleteProfileFragment: BaseFragment<FragmentDeleteProfileBinding>(), DeleteProfileView {

    companion object

    /**
     * BindingInflater is assigned as a function value, so it must match the three-argument
     * inflater type; bindingInflater returns this same value.
     */
    private val screen: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeleteProfileBinding = BindingInflater

    @InjectPresenter
    lateinit var presenter: DeleteProfilePresenter
    /**
     * Assigned in onViewCreated before it is registered. The listener reads this property to
     * remove itself, so it has to be a property rather than a local lambda.
     */
    lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeleteProfileBinding get() {
        return screen
    }

    override fun showEmail(email: String) {
        // The email fills the placeholder in title_confirmation_delete_account.
        binding.deleteAccountWarn.text = getString(R.string.title_confirmation_delete_account, email)
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun showResendCode() {
        // grows the container from its current height to the measured height of the resend text
        val anim = ValueAnimator.ofInt(binding.requestAgainButtonLayout.height, run {
            // The final colour and the text with a count of "0" are set before measuring, so the
            // end height is that of the text as it will appear.
            binding.requestAgainButton.setTextColorRes(R.color.colorTextDark)
            binding.requestAgainButton.text = getString(R.string.resend_code, "0")
            binding.requestAgainButton.requestLayout()
            // UNSPECIFIED specs let the button report its natural height, whatever its parent's
            // current height is.
            binding.requestAgainButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            binding.requestAgainButton.measuredHeight
        })
        anim.duration = 200
        anim.addUpdateListener {
            val value = it.animatedValue as Int
            // Each frame sets the container's layout height to the animated int. For example, from
            // 0 to 48 px the container grows over 200 ms and then keeps 48.
            binding.requestAgainButtonLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                height = value
            }
        }
        anim.start()
        // Until the delayed job runs, a click on the button does nothing.
        binding.requestAgainButton.setOnClickListener(null)
        // The job runs in the view's lifecycleScope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // 60000 ms is 60 s. After that, the text asks for a new code and a click sends one
            // (DeleteProfileClickListener 2, as the held PresenterCoroutine 3 sets it).
            delay(60000L)
            binding.requestAgainButton.text = getString(R.string.resend_confirmation)
            binding.requestAgainButton.setOnClickListener(DeleteProfileClickListener(this@DeleteProfileFragment, 2))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments; a bundle without "EMAIL" gives
        // the empty default instead.
        presenter.email = requireArguments().getString("EMAIL", "")
        // The binding does not exist yet in onCreate, so the call goes through viewState, which
        // Moxy delivers once the view is attached.
        presenter.viewState.showEmail(presenter.email)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.root.applyInsets(top = true)
        binding.rootLayout.applyInsets(bottom = true)
        // The listener's only work is to unregister itself on the first global layout pass.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            binding.motionLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        binding.motionLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        binding.toolbar.headerView.setText(R.string.delete_account_header)
        with(binding.toolbar.buttonToolbarLeft) {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_back)
            setOnClickListener {
                // activity is null once the fragment is detached, and then the click does nothing.
                activity?.onBackPressed()
            }
        }
        binding.buttonDeleteProfile.setOnClickListener(DeleteProfileClickListener(this, 0))
        // The flag outlives the view with the presenter, so the code is requested once. A
        // recreated view only restarts the 60 s wait.
        if (!presenter.isCodeRequested) {
            presenter.isCodeRequested = true
            presenter.viewState.showResendCode()
            // The request runs in the presenter's scope, so it keeps going if the view is
            // destroyed.
            presenter.presenterScope.launch {
                presenter.requestCode()
            }
        } else presenter.viewState.showResendCode()
        binding.editTextCode.gravity = Gravity.CENTER
    }

}
