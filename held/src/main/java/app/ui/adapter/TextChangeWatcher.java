/*
 * A text watcher whose caseId selects one of two behaviours. Only afterTextChanged does any work.
 * Case 0 runs the text through k_2.O0, stores the result as the gallery's searchQuery, refreshes
 * its pictures and sets the binding view's visibility from k_2.r0. Any other case guards a summary
 * field: text within maxLength is forwarded and the hint is reset, and longer text only shows an
 * error.
 */
package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualeren.app.R;
import com.qualeren.app.ui.widget.UndoableEditText;

import app.binding.CharacterGalleryBinding;
import app.messages.SystemMessenger;

import en.a_2;

import pu.k_2;

import sr.LocaleCompat;

public final class TextChangeWatcher implements TextWatcher {

    public final int caseId;
    /**
     * The classes of owner and target must match caseId, or the first edit throws
     * ClassCastException.
     */
    public final a_2 owner;
    public final Object target;

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.caseId) {
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.caseId) {
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        switch (this.caseId) {
            case 0 -> {
                CharacterGalleryItem item = (CharacterGalleryItem) this.owner;
                item.searchQuery = k_2.O0(String.valueOf(text)).toString();
                // The item's own pictures and appearance are passed back in, so only the stored
                // query changes between calls.
                item.updatePictures(item.pictures, item.appearance);
                LocaleCompat.setVisible(((CharacterGalleryBinding) this.target).view, !k_2.r0(item.searchQuery));
            }
            default -> {
                SummaryEditItem item = (SummaryEditItem) this.owner;
                // A null Editable counts as length 0 and is forwarded as the string "null".
                int length = text != null ? text.length() : 0;
                // For example, with maxLength 10 a 10-character text is forwarded, while an
                // 11-character text is not.
                if (length <= item.maxLength) {
                    item.callback.invoke(String.valueOf(text));
                    ((UndoableEditText) this.target).setHint(item.hint);
                } else {
                    // The over-long text stays in the field and the callback is not called; only
                    // the message is shown.
                    SystemMessenger.showMessageRes(item.notifier, R.string.error_unlimited);
                }
            }
        }
    }

    private final void onTextInserted(int start, int before, int count, CharSequence text) {
    }

    private final void onTextDeleted(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEdited(int start, int before, int count, CharSequence text) {
    }

    private final void onTextCleared(int start, int before, int count, CharSequence text) {
    }

    public TextChangeWatcher(a_2 owner, Object target, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.target = target;
    }
}
