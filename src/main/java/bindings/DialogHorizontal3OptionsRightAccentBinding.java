/*
 * Wraps one inflated dialog_horizontal_3_options_right_accent view. inflate builds the tree
 * without a parent, and the private constructor looks up the message and the three buttons once.
 * Callers then read the public fields and hand getRoot to the dialog.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeren.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_horizontal_3_options_right_accent: a message over three buttons (back, open,
 * share), the last one accented.
 */
public final class DialogHorizontal3OptionsRightAccentBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView textViewDialogMessage;
    public final TextView buttonBack;
    public final TextView buttonOpen;
    public final TextView buttonShare;

    private DialogHorizontal3OptionsRightAccentBinding(LinearLayout root) {
        this.root = root;
        // Each lookup is findViewById on the root, so a view absent from the layout leaves its
        // field null rather than throwing.
        this.textViewDialogMessage = root.findViewById(R.id.textViewDialogMessage);
        this.buttonBack = root.findViewById(R.id.buttonBack);
        this.buttonOpen = root.findViewById(R.id.buttonOpen);
        this.buttonShare = root.findViewById(R.id.buttonShare);
    }

    public static DialogHorizontal3OptionsRightAccentBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's XML layout params are not applied. A layout whose root is
        // not a LinearLayout fails this cast with ClassCastException.
        return new DialogHorizontal3OptionsRightAccentBinding(
                (LinearLayout) inflater.inflate(R.layout.dialog_horizontal_3_options_right_accent, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
