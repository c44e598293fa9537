package ads.view

import androidx.compose.ui.platform.u0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until the block finishes. The caller then resumes on its own dispatcher.
 */
internal suspend fun warmUp() {
    // Runs the shared suspend block on the IO dispatcher.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, u0_2(2, null, 7) as suspend CoroutineScope.() -> Unit)
}

/**
 * Zero and negative counts give false.
 */
internal suspend fun isPositive(count: Int): Boolean = count > 0
