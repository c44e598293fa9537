// Stand-in for the expandable-fab library (com.nambimobile.widgets.efab), which can't be had here: only the members this project calls.
package com.nambimobile.widgets.efab;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;

/** The text label beside a FAB option. */
public class Label extends AppCompatTextView {
    private float marginPx;

    public Label(Context context) {
        super(context);
    }

    public float getMarginPx() {
        return marginPx;
    }

    public void setMarginPx(float marginPx) {
        this.marginPx = marginPx;
    }
}
