// Stand-in for the expandable-fab library (com.nambimobile.widgets.efab), which can't be had here: only the members this project calls.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kotlin.jvm.functions.Function0;

/** One option button of an expandable FAB, with its label. */
public class FabOption extends FloatingActionButton {
    /** Run on a click; the user's own listener runs only when it answers true. */
    public Function0<Boolean> defaultOnClickBehavior;
    private final Label label;

    public FabOption(Context context) {
        this(context, null);
    }

    public FabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new Label(context);
    }

    public Label getLabel() {
        return label;
    }
}
