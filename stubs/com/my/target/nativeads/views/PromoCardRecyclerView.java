// Stand-in for the myTarget ads SDK (com.my.target), which can't be had here: only the members this project calls.
package com.my.target.nativeads.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

/** The card slider of a native ad. */
public class PromoCardRecyclerView extends RecyclerView {
    public PromoCardRecyclerView(Context context) {
        super(context);
    }

    /** Would report the cards now on screen after a layout pass; no ad is shown here. */
    public static void v(PromoCardRecyclerView view) {
    }
}
