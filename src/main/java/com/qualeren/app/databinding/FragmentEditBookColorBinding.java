/*
 * Holds the views of the book-colour editor in final fields set once by the constructor: a colour
 * picker, an RGB text field, a colour image, a save button, progress and a nested toolbar binding.
 * The constructor takes ten views but fills eleven fields, since one image is stored under two
 * names.
 */
package com.qualeren.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.binding.ToolbarBinding;
import com.madrapps.pikolo.HSLColorPicker;
import com.qualeren.app.global.ui.view.ProgressView;

/**
 * Binding of fragment_edit_book_color; EditBookColorBindingInflater looks the views up.
 */
public final class FragmentEditBookColorBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatTextView buttonSave;

    public final HSLColorPicker colorPicker;

    public final FrameLayout container;

    public final LinearLayout content;

    public final AppCompatEditText editTextColorRGB;

    public final AppCompatImageView imageViewColor;

    /** The colour swatch under the name FieldTextWatcher kind 4 reads. */
    public final AppCompatImageView ivBookColorPreview;

    public final FrameLayout layoutToolbarContainer;

    public final ProgressView progressView;

    /**
     * A nested binding, not a View; its views are reached through its own fields.
     */
    public final ToolbarBinding toolbar;

    public FragmentEditBookColorBinding(FrameLayout root, AppCompatTextView buttonSave, HSLColorPicker colorPicker,
                                        FrameLayout container, LinearLayout content, AppCompatEditText editTextColorRGB,
                                        AppCompatImageView imageViewColor, FrameLayout layoutToolbarContainer,
                                        ProgressView progressView, ToolbarBinding toolbar) {
        this.root = root;
        this.buttonSave = buttonSave;
        this.colorPicker = colorPicker;
        this.container = container;
        this.content = content;
        this.editTextColorRGB = editTextColorRGB;
        this.imageViewColor = imageViewColor;
        // ivBookColorPreview gets the same object as imageViewColor, not a view of its own, so any
        // change made through one name shows through the other.
        this.ivBookColorPreview = imageViewColor;
        this.layoutToolbarContainer = layoutToolbarContainer;
        this.progressView = progressView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        // Returns the root FrameLayout passed first.
        return root;
    }
}
