package app.ui.adapter

import android.view.View

/**
 * A note row's long click; kind 0 hands the row's note to its long-click callback (the notes
 * screen's selection).
 */
class NoteLongClickListener(val item: NoteItem, val kind: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        item.onFileClick(item.note)
        return true
    }
}
