/*
 * Handles a result list for an AppActivity. A non-empty list is handed to the LegacyFilePicker
 * that the activity's dataHolder provides lazily, which runs a permission request. Any error shows
 * the fixed unknown-error message.
 */
package app.activity;

import com.qualeren.app.R;
import com.qualeren.app.ui.AppActivity;

import java.util.ArrayList;

import app.callback.ResultCallback;
import app.dispatch4.DialogResultCallback;
import files.LegacyFilePicker;
import kotlin.Lazy;

public final class ActivityCallback implements ResultCallback {
    public final AppActivity activity;

    public ActivityCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ArrayList list) {
        // A null or empty result ends here, so no permission request is made.
        if (list == null || list.isEmpty()) {
            return;
        }
        AppActivity activity = this.activity;
        ((LegacyFilePicker) ((Lazy) activity.dataHolder).getValue()).requestPermission(activity, (kotlin.jvm.functions.Function1) new DialogResultCallback(14, activity, list));
    }

    @Override
    public final void onError(String str) {
        AppActivity activity = this.activity;
        AppActivity.Companion companion = AppActivity.Companion;
        // The text in str is never shown; the user sees only the fixed string resource.
        activity.getSubscriptionRepository().showMessageRes(R.string.unknown_error);
    }
}
