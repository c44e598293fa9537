// Stand-in for the myTarget ads SDK (com.my.target), which can't be had here: only the members this project calls.
package com.my.target.core.ui.views.nativeslider;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

/** The layout manager of a native ad's card slider. */
public class CardRecyclerLayoutManager extends LinearLayoutManager {
    /** Told when a layout pass has finished. */
    public interface a_2 {
        void a();
    }

    public CardRecyclerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
