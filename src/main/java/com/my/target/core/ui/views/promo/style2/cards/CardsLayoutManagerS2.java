/*
 * Horizontal linear layout manager that sizes each card itself and reports every finished layout
 * pass. Each card is measured with a width cap of 70% of the list width minus a 10dp gap, and a
 * height cap of the list height. If the card still comes out taller than the list, it is measured
 * again with a narrower width cap taken from the height ratio. The optional listener is called
 * after the superclass completes each layout.
 */
package com.my.target.core.ui.views.promo.style2.cards;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.ViewUtils;

public class CardsLayoutManagerS2 extends LinearLayoutManager {

    @Nullable
    private LayoutCompletedListener listener;

    public CardsLayoutManagerS2(@NonNull Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    public void setLayoutCompletedListener(@Nullable LayoutCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        // The gap is 10dp converted to pixels, and it is subtracted from both width caps below.
        int margin = ViewUtils.dpToPx(10, child.getContext());
        int position = getPosition(child);
        // The first card keeps the margins its params already carry. Later cards get the gap on
        // the left and none on the right, so gaps fall only between cards.
        if (position > 0) {
            ((RecyclerView.LayoutParams) child.getLayoutParams()).leftMargin = margin;
            ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin = 0;
        }

        // Need to measure the view prior to change its size to know if it exceeds the height
        child.measure(
                View.MeasureSpec.makeMeasureSpec((int) (getWidth() * 0.7f) - margin, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.AT_MOST)
        );

        int height = child.getMeasuredHeight();

        if (height > getHeight()) {
            // Will have to resize the card if the height was exceeded
            float scale = (getHeight() - margin * 2f) * 0.7f / height;
            child.measure(
                    View.MeasureSpec.makeMeasureSpec((int) (getWidth() * scale) - margin, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.AT_MOST)
            );
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Reads the field once so the null check and the call use the same reference.
        LayoutCompletedListener listener = this.listener;
        if (listener != null) {
            listener.onCompleted();
        }
    }

    public interface LayoutCompletedListener {

        void onCompleted();
    }
}
