package app.listeners

import android.os.Handler
import android.os.Looper
import android.text.Editable
import com.qualeren.app.ui.fragment.search.SearchFragment
import java.util.TimerTask

/**
 * The debounced search of FieldTextWatcher kind 0: runs on the Timer's thread, so it hands the
 * text to the presenter on the main thread.
 */
class SearchTimerTask(val fragment: SearchFragment, val editable: Editable?) : TimerTask() {
    override fun run() {
        val text = editable?.toString().orEmpty()
        Handler(Looper.getMainLooper()).post { fragment.presenter.onQueryChanged(text) }
    }
}
