/*
 * Gathers the settings screen's views into final fields. These are the entries for profile,
 * language, theme, subscriptions, email, service, test rating and logout; the text views for
 * language, theme, profile name, logout email and subscription date; the vibration switch; a
 * progress view; and a nested toolbar binding. The constructor stores each reference once, and
 * getRoot returns the outer FrameLayout, so the screen's code sets listeners and texts through
 * these fields without lookups.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding for fragment_settings.
 */
public final class SettingsBinding implements ViewBinding {

    public final FrameLayout root;

    public final RelativeLayout buttonLogout;

    public final AppCompatTextView buttonOpenSubscriptions;

    public final ConstraintLayout buttonProfile;

    public final ConstraintLayout buttonSelectLanguage;

    public final ConstraintLayout buttonSelectThemes;

    public final AppCompatTextView buttonSendEmail;

    public final AppCompatTextView buttonService;

    public final AppCompatTextView buttonTestRating;

    public final FrameLayout rootLayout;

    public final LinearLayout content;

    public final ProgressView progressView;

    public final RelativeLayout subscriptionInfo;

    /**
     * A SwitchMaterial, so its on or off state is read and set through the standard CompoundButton
     * checked-state methods and listener.
     */
    public final SwitchMaterial switchVibro;

    public final AppCompatTextView textViewLanguage;

    public final AppCompatTextView textViewLogoutEmail;

    public final AppCompatTextView textViewProfileName;

    public final AppCompatTextView textViewSubscriptionDate;

    public final AppCompatTextView textViewTheme;

    /**
     * A nested binding; the toolbar's own views are reached through its fields.
     */
    public final ToolbarBinding toolbar;

    /**
     * Takes twenty views by position with no checks. Nine are AppCompatTextView, three are
     * ConstraintLayout, two are RelativeLayout and two are FrameLayout. Swapping textViewLanguage
     * and textViewTheme, for example, compiles but shows each value in the other's place. When
     * adding a view, keep every call's argument order in step with this parameter list.
     */
    public SettingsBinding(final FrameLayout root, final RelativeLayout buttonLogout, final AppCompatTextView buttonOpenSubscriptions, final ConstraintLayout buttonProfile, final ConstraintLayout buttonSelectLanguage, final ConstraintLayout buttonSelectThemes, final AppCompatTextView buttonSendEmail, final AppCompatTextView buttonService, final AppCompatTextView buttonTestRating, final FrameLayout rootLayout, final LinearLayout content, final ProgressView progressView, final RelativeLayout subscriptionInfo, final SwitchMaterial switchVibro, final AppCompatTextView textViewLanguage, final AppCompatTextView textViewLogoutEmail, final AppCompatTextView textViewProfileName, final AppCompatTextView textViewSubscriptionDate, final AppCompatTextView textViewTheme, final ToolbarBinding toolbar) {
        this.root = root;
        this.buttonLogout = buttonLogout;
        this.buttonOpenSubscriptions = buttonOpenSubscriptions;
        this.buttonProfile = buttonProfile;
        this.buttonSelectLanguage = buttonSelectLanguage;
        this.buttonSelectThemes = buttonSelectThemes;
        this.buttonSendEmail = buttonSendEmail;
        this.buttonService = buttonService;
        this.buttonTestRating = buttonTestRating;
        this.rootLayout = rootLayout;
        this.content = content;
        this.progressView = progressView;
        this.subscriptionInfo = subscriptionInfo;
        this.switchVibro = switchVibro;
        this.textViewLanguage = textViewLanguage;
        this.textViewLogoutEmail = textViewLogoutEmail;
        this.textViewProfileName = textViewProfileName;
        this.textViewSubscriptionDate = textViewSubscriptionDate;
        this.textViewTheme = textViewTheme;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
