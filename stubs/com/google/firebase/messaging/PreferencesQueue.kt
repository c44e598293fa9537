// Stand-in for firebase-messaging's package-private shared-preferences queue (not reachable from
// outside its package): the fields DispatchRunnable kind 6 writes back to the preferences.
package com.google.firebase.messaging

import android.content.SharedPreferences
import java.util.ArrayDeque

class PreferencesQueue(
    val preferences: SharedPreferences,
    val key: String,
    val separator: String,
    val queue: ArrayDeque<String> = ArrayDeque()
)
