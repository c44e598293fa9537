package app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import app.binding.CharacterGalleryBinding
import visibility.setVisible

/**
 * The gallery's search field (kind 0): the pictures are filtered by description as the query
 * changes, and the clear button shows while there is a query.
 */
class SearchTextWatcher(
    private val item: CharacterGalleryItem,
    private val binding: CharacterGalleryBinding,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        item.searchQuery = s?.toString() ?: ""
        binding.buttonClearSearchField.setVisible(item.searchQuery.isNotEmpty())
        item.updatePictures(item.pictures, item.appearance)
    }
}
