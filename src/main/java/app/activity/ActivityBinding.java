/*
 * Holds a reference to an AppActivity in one public final field, activity.
 */
package app.activity;

import com.qualeren.app.ui.AppActivity;

public final class ActivityBinding {
    public final AppActivity activity;

    public ActivityBinding(AppActivity activity) {
        this.activity = activity;
    }
}
