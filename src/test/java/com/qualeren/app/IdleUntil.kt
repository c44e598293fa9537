package com.qualeren.app

import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds or 30 s pass (a loaded machine is slow) (the presenters' use cases answer from the IO threads); returns whether it holds. */
fun idleUntil(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}

/**
 * Empties FileProvider's static map of each authority's folders: it keeps the data folder of the first test that used
 * it, and under Robolectric each test has its own, so a later test's files would lie outside every folder.
 */
fun forgetFileProviderFolders() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
