// Stand-in for tk's text formatter, an obfuscated internal of a Material text-field component that
// can't be had here: only the members this project calls. It formats nothing: the text stays as typed.
package tk;

import com.google.android.material.textfield.TextInputLayout;

public class SuffixTextWatcher {
    public final TextInputLayout layout;

    public SuffixTextWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    /** The field's text as the component would show it: here the text as it stands. */
    public static String formatText(SuffixTextWatcher watcher) {
        android.widget.EditText editText = watcher.layout.getEditText();
        return editText == null ? "" : editText.getText().toString();
    }

    /** Would put the formatted text back; the text is already as typed. */
    public void applyText(String text) {
    }
}
