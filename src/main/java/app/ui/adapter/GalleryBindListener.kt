package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.listeners.OnBindViewHolderListenerImpl

/** Binds the gallery's picture rows as usual, then lets the gallery lay its grid out again. */
class GalleryBindListener(private val item: CharacterGalleryItem) : OnBindViewHolderListenerImpl<GenericItem>() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(viewHolder, position, payloads)
        item.refreshLayout()
    }
}
