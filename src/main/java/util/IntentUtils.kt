package util

import android.content.Intent
import android.net.Uri

/** The content an intent carries: its data URI, else the URI in EXTRA_STREAM. */
fun Intent.extractUri(): Uri? = data ?: getParcelableExtra(Intent.EXTRA_STREAM)
