// Stand-in for the expandable-fab library (com.nambimobile.widgets.efab), which can't be had here: only the members this project calls.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The shade behind an expanded FAB. */
public class Overlay extends FrameLayout {
    /** Run on a click before the user's own listener. */
    public Function0<Unit> defaultOnClickBehavior;

    public Overlay(Context context) {
        super(context);
    }

    public Overlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
