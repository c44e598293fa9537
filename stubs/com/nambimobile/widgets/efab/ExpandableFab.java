// Stand-in for the expandable-fab library (com.nambimobile.widgets.efab), which can't be had here: only the members this project calls.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The main button of an expandable FAB; here it never expands. */
public class ExpandableFab extends FloatingActionButton {
    /** Run on a click before the user's own listener. */
    public Function0<Unit> defaultOnClickBehavior;

    public ExpandableFab(Context context) {
        super(context);
    }

    public ExpandableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float firstFabOptionMarginPx;
    private float successiveFabOptionMarginPx;

    /** The gap between this button and the first option when expanded. */
    public void setFirstFabOptionMarginPx(float marginPx) {
        firstFabOptionMarginPx = marginPx;
    }

    /** The gap between one option and the next when expanded. */
    public void setSuccessiveFabOptionMarginPx(float marginPx) {
        successiveFabOptionMarginPx = marginPx;
    }
}
