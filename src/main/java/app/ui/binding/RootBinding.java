/*
 * Wraps an inflated layout as a ViewBinding, keeping only a root container and one child view;
 * getRoot returns the container cast according to kind. The two typed constructors accept the full
 * set of child views but store just one of them and discard the rest.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

public final class RootBinding implements ViewBinding {
    public final ViewGroup container;
    public final View view;
    // Selects which layout this binding wraps; decides the cast in getRoot().
    public final int kind;

    public RootBinding(int kind, View view, ViewGroup container) {
        this.container = container;
        this.view = view;
        this.kind = kind;
    }

    public RootBinding(LinearLayout container, AppCompatTextView title, ProgressBar progressBar, AppCompatTextView autoSaveStatus) {
        this.container = container;
        // Kind 2 keeps the progress bar as its only child.
        this.view = progressBar;
        this.kind = 2;
    }

    public RootBinding(LinearLayout container, AppCompatTextView title, AppCompatTextView goalProgressNote, AppCompatTextView goalProgressPercent, AppCompatTextView goalProgressWords, AppCompatTextView input, AppCompatEditText autoSaveInput, ConstraintLayout goalProgressContainer, LinearLayoutCompat actionContainer, AppCompatTextView presentation, AppCompatTextView method) {
        this.container = container;
        // Kind 1 keeps the auto-save input as its only child.
        this.view = autoSaveInput;
        this.kind = 1;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a CropImageView container, and any other container type throws
                // ClassCastException here.
                return (CropImageView) this.container;
            case 1:
                return (LinearLayout) this.container;
            case 2:
                return (LinearLayout) this.container;
            default:
                // Kinds other than 0, 1 and 2 are cast to LinearLayoutCompat.
                return (LinearLayoutCompat) this.container;
        }
    }
}
