/*
 * Shows a survey web form in a dialog that is not cancelable, with a transparent window that wraps
 * its content's width and fills its parent's height. onCreateView inflates the layout, checks
 * every required view and keeps four of them in a SurveyFormBinding. onViewCreated hides the card
 * and close button and loads the form into a JavaScript-enabled WebView. The presenter ends the
 * flow through formCompletionFinished, which dismisses the dialog.
 */
package com.qualeren.app.ui.fragment.survey

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import app.binding.SurveyFormBinding
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.presentation.survey.SurveyFormDialogPresenter
import app.presentation.form.FormView
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import app.util.findChildView
import app.relation.FragmentWebViewClient
import app.listeners.ActionCallback

/**
 * The dialog cannot be closed by back press or an outside touch, so the close button (ActionCallback
 * 16: the survey marked done, then dismissed) is the only exit defined here.
 */
class SurveyFormDialogFragment : MvpAppCompatDialogFragment(), FormView {

    /**
     * Moxy sets this through the generated binder; as a lateinit property, reading it before that
     * throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: SurveyFormDialogPresenter

    /**
     * Holds a value only from onCreateView until onDestroyView; the !! reads in onViewCreated
     * depend on onCreateView having set it.
     */
    var binding: SurveyFormBinding? = null
    var isFormOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that DialogFragment applies it when it builds the dialog.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.let {
                it.setBackgroundDrawableResource(R.color.colorTransparent)
                it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Runs inside the window null check, so it is skipped if the dialog has no window.
                setCanceledOnTouchOutside(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_survey_form, container, false)
        // Looks up every required view; the id of the first one missing is reported
        var missingId = R.id.surveyBrowserCard
        // Each later lookup runs only if the one before it succeeded, and missingId moves ahead
        // one step at a time.
        val browserCard = findChildView(R.id.surveyBrowserCard, view) as CardView?
        if (browserCard != null) {
            missingId = R.id.surveyCloseButton
            val closeButton = findChildView(R.id.surveyCloseButton, view) as AppCompatImageButton?
            if (closeButton != null) {
                missingId = R.id.surveyCloseContainer
                if ((findChildView(R.id.surveyCloseContainer, view) as RelativeLayout?) != null) {
                    missingId = R.id.surveyFormBottomSpace
                    if ((findChildView(R.id.surveyFormBottomSpace, view) as Space?) != null) {
                        missingId = R.id.surveyFormWebView
                        val webView = findChildView(R.id.surveyFormWebView, view) as WebView?
                        if (webView != null) {
                            missingId = R.id.surveyProgressView
                            val progressView = findChildView(R.id.surveyProgressView, view) as ProgressView?
                            if (progressView != null) {
                                // The root must be a LinearLayout; any other root type throws
                                // ClassCastException.
                                val root = view as LinearLayout
                                // The close container and bottom space are only checked for
                                // presence and are not stored in the binding.
                                binding = SurveyFormBinding(root, browserCard, closeButton, webView, progressView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // If the web view is missing, missingId was last set to surveyFormWebView, so the message
        // gives that id's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // The presenter ends the form (completed or closed): the dialog goes.
    override fun formCompletionFinished() = dismiss()

    override fun onDestroyView() {
        // The binding is cleared before super so that the fragment keeps no references to the
        // destroyed view tree.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE rather than GONE, so both views keep their layout space while hidden.
        binding!!.surveyBrowserCard.visibility = View.INVISIBLE
        binding!!.surveyCloseButton.visibility = View.INVISIBLE
        binding!!.surveyProgressView.show(false)
        binding!!.surveyFormWebView.also { webView ->
            webView.settings.javaScriptEnabled = true
            // JavaScript is enabled and the client is set before loadUrl, so the first page load
            // already goes through FragmentWebViewClient.
            webView.webViewClient = FragmentWebViewClient(this, 1)
            webView.loadUrl("https://survey.example/to/FORM_ID")
        }
        // Each tap creates a new ActionCallback and invokes it with the clicked view.
        binding!!.surveyCloseButton.setOnClickListener { ActionCallback(this, 16)(it) }
    }
}
