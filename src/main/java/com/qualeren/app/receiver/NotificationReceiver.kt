/*
 * Turns a received notification broadcast into a launch of AppActivity, copying the broadcast's
 * type and metadata string extras onto the new intent.
 */
package com.qualeren.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.qualeren.app.ui.AppActivity

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val targetIntent = Intent(context, AppActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "type" to intent.getStringExtra("type"),
                    "metadata" to intent.getStringExtra("metadata")
                )
            )
            // Needed because the activity is started from a receiver's context, which is not an
            // activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(targetIntent)
    }

    companion object {
    }
}
