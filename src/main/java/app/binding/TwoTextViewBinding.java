/*
 * Wraps two text views with no parent layout. The first text view acts as the root that getRoot
 * returns, and the second is only held as a field.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextViewBinding implements ViewBinding {

    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    public TwoTextViewBinding(final AppCompatTextView firstText,
                              final AppCompatTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return firstText;
    }
}
