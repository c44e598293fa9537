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

    /** The edge (0-3) being pulled, -1 when none; never pulled here. */
    public int w = -1;

    public EasyPullLayout(Context context) {
        super(context);
    }

    public EasyPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyPullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Ends a pull on the left or right edge (0, 2). */
    public void a() {
        w = -1;
    }

    /** Ends a pull on the top or bottom edge (1, 3). */
    public void b() {
        w = -1;
    }

    /** What runs when a pull is released past its trigger distance; nothing pulls here. */
    public void setOnTriggerListener(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
    }

    /** Told of each pull's edge and fraction; there are none here. */
    public void setOnPullListener(kotlin.jvm.functions.Function2<Integer, Float, kotlin.Unit> listener) {
    }
}
