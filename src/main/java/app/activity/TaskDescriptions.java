/*
 * Builds an ActivityManager.TaskDescription from a label and a color, always using the app's
 * launcher mipmap as the icon.
 */
package app.activity;

import android.app.ActivityManager;

import com.qualeren.app.R;

public abstract class TaskDescriptions {
    public static ActivityManager.TaskDescription createTaskDescription(int color, String label) {
        return new ActivityManager.TaskDescription(label, R.mipmap.ic_launcher, color);
    }
}
