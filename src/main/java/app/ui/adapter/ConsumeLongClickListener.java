/*
 * Long-click listener that returns true for every long press, so the event counts as consumed.
 */
package app.ui.adapter;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
