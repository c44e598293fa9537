// Stand-in for the pikolo colour picker (com.madrapps.pikolo), which can't be had here: only the members this project calls.
package com.madrapps.pikolo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.madrapps.pikolo.listeners.OnColorSelectionListener;

/** A colour picker view that keeps the colour set on it and tells its listener of changes. */
public class HSLColorPicker extends View {
    private int color;
    private OnColorSelectionListener colorSelectionListener;

    public HSLColorPicker(Context context) {
        super(context);
    }

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSLColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColorSelectionListener(OnColorSelectionListener listener) {
        colorSelectionListener = listener;
    }
}
