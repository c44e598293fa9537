/*
 * Shows the text for one onboarding book step, chosen by a step id passed in through newInstance.
 * onCreateView inflates the layout and wraps it in a RootBinding. onViewCreated fills the text,
 * posts an event when the text overflows and attaches a scroll listener. onDestroyView drops the
 * binding, so binding is usable only between onCreateView and onDestroyView.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import app.ui.binding.RootBinding
import app.event.EventBus
import app.event.IdOnlyEvent
import keyboard.hideKeyboardFromFragment
import app.ui.adapter.ScrollChangeListener
import app.util.findChildView
import com.qualeren.app.R
import com.qualeren.domain.model.enums.BookStepType
import org.koin.android.ext.android.inject
import org.sufficientlysecure.htmltextview.HtmlTextView

class OnboardingBookStepFragment : Fragment(R.layout.fragment_onboarding_book_step) {
    companion object {
        @JvmStatic
        fun newInstance(step: Long): OnboardingBookStepFragment {
            val fragment = OnboardingBookStepFragment()
            // The step id travels in the arguments Bundle, so it stays with the fragment when the
            // fragment is recreated; onViewCreated reads it back with requireArguments.
            fragment.arguments = Bundle().apply {
                putLong("BOOK_STEP_ID", step)
            }
            return fragment
        }
    }

    /**
     * inject returns a Lazy, so the bus is resolved on the first .value access.
     */
    val eventBus = inject<EventBus>()
    var binding: RootBinding? = null
    // the step's text: RootBinding's view in its LinearLayoutCompat kind (3)
    private val RootBinding.html get() = view as HtmlTextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_onboarding_book_step,
            container,
            false
        )
        binding = RootBinding(3,
            findChildView(R.id.stepDescription, rootView) as HtmlTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stepDescription)}"),
            rootView as LinearLayoutCompat
        )
        return rootView
    }

    override fun onDestroyView() {
        hideKeyboardFromFragment(this)
        // Clearing the binding means the fragment no longer holds views while it has no view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val step = requireArguments().getLong("BOOK_STEP_ID")
        // Step 9 takes the draft info string directly; every other id goes through
        // BookStepType.get to find its infoTextRes.
        if (step != 9L) {
            val type = BookStepType.get(step)
            binding!!.html.setHtml(getString(type.infoTextRes))
        } else {
            binding!!.html.setHtml(getString(R.string.steps_draft_info))
        }
        // The event carrying the step id is posted only when the text can still scroll downward.
        if (binding!!.html.canScrollVertically(1)) {
            eventBus.value.post(IdOnlyEvent(step))
        }
        binding!!.html.setOnScrollChangeListener(ScrollChangeListener(this, 1))
    }
}
