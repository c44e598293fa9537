// Stand-in for the myTarget ads SDK (com.my.target), which can't be had here: only the members this project calls.
package com.my.target;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that tells a listener when its scrolling stops. */
public class MoveStopRecyclerView extends RecyclerView {
    public interface MoveStopListener {
        void refresh();
    }

    private MoveStopListener moveStopListener;

    public MoveStopRecyclerView(Context context) {
        super(context);
    }

    public void setMoveStopListener(MoveStopListener listener) {
        moveStopListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && moveStopListener != null) {
            moveStopListener.refresh();
        }
    }
}
