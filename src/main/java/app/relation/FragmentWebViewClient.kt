package app.relation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.adhost.AdWebViewHost
import app.adutil.AdDisplayUtils
import app.adutil.AdLogger
import analytics.metrica.AnalyticsEvent
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment
import com.qualeren.app.ui.fragment.survey.SurveyFormDialogFragment
import com.google.android.gms.internal.ads.zzfnl
import kotlinx.coroutines.launch
import moxy.presenterScope

/**
 * WebViewClient shared by the relation scheme screen (mode 0), the survey form dialog (mode 1)
 * and the ad web view host (mode 2).
 */
class FragmentWebViewClient(
    val target: Any,
    val mode: Int
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            0 -> {
                val fragment = target as RelationSchemeFragment
                super.onPageFinished(view, url)
                // Only NullPointerException is swallowed here; any other exception from these two
                // calls is rethrown.
                try {
                    fragment.requestRelationTypes()
                    fragment.hideProgress()
                } catch (e: Exception) {
                    if (e !is NullPointerException) {
                        throw e
                    }
                }
            }
            1 -> {
                super.onPageFinished(view, url)
                val fragment = target as SurveyFormDialogFragment
                // binding!! throws if the dialog's view has already been destroyed when the page
                // finishes.
                fragment.binding!!.surveyBrowserCard.visibility = View.VISIBLE
                fragment.binding!!.surveyCloseButton.visibility = View.VISIBLE
                fragment.binding!!.surveyProgressView.hide(false)
                // Once this is true, the load-error handling below no longer dismisses the dialog.
                fragment.isFormOpened = true
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when (mode) {
            1 -> {
                val url = request?.url?.toString()
                // Only failures of the form's own URL count; errors on sub-resources leave the
                // dialog open.
                if (url == "https://survey.example/to/FORM_ID") {
                    val fragment = target as SurveyFormDialogFragment
                    if (!fragment.isFormOpened) {
                        fragment.dismiss()
                    }
                }
            }
            2 -> {
                val host = target as AdWebViewHost
                val listener = host.adListener
                if (listener != null) {
                    try {
                        listener.zzc(zzfnl.zzd(1, null, null))
                    } catch (e: RemoteException) {
                        AdLogger.error("#007 Could not call remote method.", e)
                    }
                }
                val listener2 = host.adListener
                if (listener2 != null) {
                    try {
                        listener2.zzb(0)
                    } catch (e: RemoteException) {
                        AdLogger.error("#007 Could not call remote method.", e)
                    }
                }
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        when (mode) {
            // Any HTTP error response, including one for a sub-resource, closes the dialog whether
            // or not the form has opened.
            1 -> (target as SurveyFormDialogFragment).dismiss()
            else -> super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return when (mode) {
            1 -> {
                val fragment = target as SurveyFormDialogFragment
                // The WebView calls shouldInterceptRequest off the main thread, so this flag is
                // written from that thread.
                if (request?.url?.toString()?.contains("view-form-open") == true) {
                    fragment.isFormOpened = true
                } else if (request?.url?.toString()?.contains("complete-submission") == true) {
                    val presenter = fragment.presenter
                    presenter.presenterScope.launch { presenter.sendSurveyResult(false) }
                }
                // The request is only observed; returning super's result lets the WebView load it
                // normally.
                super.shouldInterceptRequest(view, request)
            }
            else -> super.shouldInterceptRequest(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The URL counts as consumed unless a branch clears this flag; only the baseUrl case does.
        var handled = true
        var height = 0
        return when (mode) {
            0 -> {
                val fragment = target as RelationSchemeFragment
                fragment.requestSchemeData(false)
                // the character uuid is the second-to-last path segment
                val segments = url.split("/").toMutableList()
                if (segments.isNotEmpty()) {
                    segments.removeAt(segments.lastIndex)
                }
                val uuid = if (segments.isNotEmpty()) segments.last() else ""
                val presenter = fragment.presenter
                presenter.analytics.logEvent(AnalyticsEvent.RELATION_SCHEME_CHARACTER_CLICK)
                presenter.presenterScope.launch { presenter.openCharacter(uuid) }
                // Returning true stops the WebView from navigating to the tapped link.
                true
            }
            2 -> {
                val host = target as AdWebViewHost
                val baseUrl = host.baseUrl
                val context = host.context
                if (url.startsWith(baseUrl)) {
                    // the ad's own pages load inside the web view
                    handled = false
                } else if (url.startsWith("gmsg://noAdLoaded")) {
                    val listener = host.adListener
                    if (listener != null) {
                        try {
                            listener.zzc(zzfnl.zzd(3, null, null))
                        } catch (e: RemoteException) {
                            AdLogger.error("#007 Could not call remote method.", e)
                        }
                    }
                    val listener2 = host.adListener
                    if (listener2 != null) {
                        try {
                            listener2.zzb(3)
                        } catch (e: RemoteException) {
                            AdLogger.error("#007 Could not call remote method.", e)
                        }
                    }
                    // A height of 0 collapses the ad area when no ad was loaded.
                    host.updateAdHeight(0)
                } else if (url.startsWith("gmsg://scriptLoadFailed")) {
                    val listener = host.adListener
                    if (listener != null) {
                        try {
                            listener.zzc(zzfnl.zzd(1, null, null))
                        } catch (e: RemoteException) {
                            AdLogger.error("#007 Could not call remote method.", e)
                        }
                    }
                    val listener2 = host.adListener
                    if (listener2 != null) {
                        try {
                            listener2.zzb(0)
                        } catch (e: RemoteException) {
                            AdLogger.error("#007 Could not call remote method.", e)
                        }
                    }
                    host.updateAdHeight(0)
                } else if (url.startsWith("gmsg://adResized")) {
                    val listener = host.adListener
                    if (listener != null) {
                        try {
                            listener.zze()
                        } catch (e: RemoteException) {
                            AdLogger.error("#007 Could not call remote method.", e)
                        }
                    }
                    val queryParameter = Uri.parse(url).getQueryParameter("height")
                    if (!TextUtils.isEmpty(queryParameter)) {
                        try {
                            height = AdDisplayUtils.dpToPx(Integer.parseInt(queryParameter), context)
                        } catch (e: NumberFormatException) {
                            // keep the height at 0
                        }
                    }
                    host.updateAdHeight(height)
                } else if (!url.startsWith("gmsg://")) {
                    val listener = host.adListener
                    if (listener != null) {
                        try {
                            listener.zzg()
                            // The listener is read again with a safe call, so a null at this point
                            // skips the call instead of throwing.
                            host.adListener?.zzd()
                        } catch (e: RemoteException) {
                            AdLogger.error("#007 Could not call remote method.", e)
                        }
                    }
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        AdLogger.error("No activity found to open the link.", e)
                    }
                }
                handled
            }
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }
}
