package app.ui.adapter

import android.view.View

/** The gallery row's layout button (kind 1): offers the gallery's layouts. */
class GalleryClickListener(private val item: CharacterGalleryItem, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        item.onPictureClick()
    }
}
