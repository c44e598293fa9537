/*
 * Pads every item by the same spacing on all sides; spacing 8 leaves 16 between neighbours and 8
 * at the edges.
 */
package app.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
  private val spacing: Int
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    outRect.set(spacing, spacing, spacing, spacing)
  }
}
