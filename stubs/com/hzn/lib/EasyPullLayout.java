// Stand-in for the EasyPullLayout library (com.hzn.lib), which can't be had here: only the members this project calls.
package com.hzn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.HashMap;

/** A layout that would pull its edges; here it keeps its edge views by edge (0-3) and never pulls. */
public class EasyPullLayout extends FrameLayout {
    /** Edge views by edge: 0 left, 1 top, 2 right, 3 bottom. */
    public final HashMap<Integer, View> q = new HashMap<>();

    public EasyPullLayout(Context context) {
        super(context);
    }

    public EasyPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyPullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
