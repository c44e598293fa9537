package com.qualeren.app.observer

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver

/** Observer of the process lifecycle that App adds to ProcessLifecycleOwner. */
class AppLifecycleObserver(private val context: Context) : DefaultLifecycleObserver
