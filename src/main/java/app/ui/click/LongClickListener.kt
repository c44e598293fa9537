package app.ui.click

import android.view.View
import app.ui.adapter.SceneTagItem
import com.qualeren.domain.model.SceneTag

/**
 * A row's long click; [kind] picks the row: 2 is the scene tag row, whose long click asks before
 * deleting the tag.
 */
class LongClickListener(val kind: Int, val item: Any?, val value: Any?) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean = when (kind) {
        2 -> {
            (item as SceneTagItem).callback.confirmDelete(value as SceneTag)
            true
        }
        else -> false
    }
}
