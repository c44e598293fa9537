/*
 * Holds the survey dialog's card, close button, WebView and progress view under a LinearLayout
 * root, which getRoot returns.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding for dialog_survey_form (SurveyFormDialogFragment looks the views up itself).
 */
public final class SurveyFormBinding implements ViewBinding {

    public final LinearLayout root;

    public final CardView surveyBrowserCard;

    public final AppCompatImageButton surveyCloseButton;

    /**
     * Nothing here loads a page into the WebView or configures it; the code that holds the binding
     * does that.
     */
    public final WebView surveyFormWebView;

    public final ProgressView surveyProgressView;

    /**
     * Stores each argument as given, without null checks.
     */
    public SurveyFormBinding(final LinearLayout root, final CardView surveyBrowserCard, final AppCompatImageButton surveyCloseButton, final WebView surveyFormWebView, final ProgressView surveyProgressView) {
        this.root = root;
        this.surveyBrowserCard = surveyBrowserCard;
        this.surveyCloseButton = surveyCloseButton;
        this.surveyFormWebView = surveyFormWebView;
        this.surveyProgressView = surveyProgressView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
