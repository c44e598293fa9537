/*
 * Keeps the presenter's book in step with one edit field, chosen by type, as the user types. Only
 * afterTextChanged acts. Each change is wrapped in beforeBookChanged and onBookChanged, and the
 * book is replaced by a copy holding the new value instead of being mutated. Type 0 carries the
 * book name; the other types parse the text as a length number.
 */
package app.ui.editbook

import android.text.Editable
import android.text.TextWatcher
import com.qualeren.app.databinding.FragmentEditBookBinding
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment

class EditBookTextWatcher(
    private val fragment: EditBookFragment,
    private val type: Int
) : TextWatcher {

    private fun ignoreChangeA(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // ignore
    }

    private fun ignoreChangeB(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // ignore
    }

    private fun ignoreChangeC(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // ignore
    }

    private fun ignoreChangeD(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // ignore
    }

    private fun ignoreChangeE(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // ignore
    }

    private fun ignoreChangeF(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // ignore
    }

    private fun ignoreChangeG(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // ignore
    }

    private fun ignoreChangeH(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // ignore
    }

    private fun ignoreChangeI(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // ignore
    }

    private fun ignoreChangeJ(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // ignore
    }

    override fun afterTextChanged(editable: Editable?) {
        when (type) {
            0 -> {
                (fragment.binding!! as FragmentEditBookBinding).bookItem.textViewName.text = editable.toString()
                val presenter = fragment.presenter
                val text = editable.toString()
                presenter.beforeBookChanged()
                presenter.book = presenter.book.copy(bookName = text)
                presenter.onBookChanged()
            }
            1 -> {
                val presenter = fragment.presenter
                val text = editable.toString()
                presenter.beforeBookChanged()
                // Text that is empty, non-numeric or beyond Int range becomes 0. For example, 250
                // gives 250, while 12a or 99999999999 give 0.
                presenter.book = presenter.book.copy(
                    descriptionExpandedLength = text.toIntOrNull() ?: 0
                )
                presenter.onBookChanged()
            }
            2 -> {
                val presenter = fragment.presenter
                val text = editable.toString()
                presenter.beforeBookChanged()
                presenter.book = presenter.book.copy(
                    descriptionOnePageLength = text.toIntOrNull() ?: 0
                )
                presenter.onBookChanged()
            }
            3 -> {
                val presenter = fragment.presenter
                val text = editable.toString()
                presenter.beforeBookChanged()
                // Type 3 sets linksLength using the same parse-or-zero rule.
                presenter.book = presenter.book.copy(linksLength = text.toIntOrNull() ?: 0)
                presenter.onBookChanged()
            }
            else -> {
                val presenter = fragment.presenter
                val text = editable.toString()
                presenter.beforeBookChanged()
                // Every type other than 0 to 3, not only 4, lands here and sets
                // descriptionOneParagraphLength.
                presenter.book = presenter.book.copy(
                    descriptionOneParagraphLength = text.toIntOrNull() ?: 0
                )
                presenter.onBookChanged()
            }
        }
    }

    /**
     * Left empty, because only the final text in afterTextChanged reaches the book.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
