// Stand-in for the expandable-fab library (com.nambimobile.widgets.efab), which can't be had here: only the members this project calls.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The layout holding an expandable FAB and its options. */
public class ExpandableFabLayout extends CoordinatorLayout {
    public ExpandableFabLayout(Context context) {
        super(context);
    }

    public ExpandableFabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
