/*
 * Horizontal carousel of cards, built from a MoveStopRecyclerView that fills this frame, the
 * custom layout manager and a snap helper. After each layout pass it picks the snap gravity from
 * the width of the first fully visible card. It then reports the positions of cards that are at
 * least half on screen to the visible-items listener, and refresh() sends that report again.
 * Through PromoCardsCallback, callers set that listener, snap to a position, and ask whether a
 * position is fully visible.
 */
package com.my.target.core.ui.views.promo.style2.cards;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.my.target.CardsAdapter;
import com.my.target.GravitySnapHelper;
import com.my.target.MoveStopRecyclerView;
import com.my.target.ViewUtils;

public class CardsView extends FrameLayout implements PromoCardsCallback,
        CardsLayoutManagerS2.LayoutCompletedListener,
        MoveStopRecyclerView.MoveStopListener {

    private final LinearLayoutManager layoutManager;
    private final MoveStopRecyclerView recyclerView;
    private final GravitySnapHelper snapHelper;

    @Nullable
    private VisibleItemsListener listener;

    public CardsView(@NonNull Context context) {
        super(context);
        recyclerView = new MoveStopRecyclerView(context);
        CardsLayoutManagerS2 lm = new CardsLayoutManagerS2(context);
        lm.setLayoutCompletedListener(this);
        recyclerView.setLayoutManager(lm);
        layoutManager = lm;
        // Starts centered; onCompleted picks the gravity again after every layout.
        snapHelper = new GravitySnapHelper(Gravity.CENTER);
        snapHelper.attachToRecyclerView(recyclerView);
        // Tells the list that adapter changes never alter its own size, so it can skip a full
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setMoveStopListener(this);
        addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCompleted() {
        View child = null;
        // Returns -1 when no card is fully on screen, and then no child is looked up.
        int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstPos >= 0) {
            child = layoutManager.findViewByPosition(firstPos);
        }
        // With no usable child, or when about 1.7 cards fit, cards snap to the start edge.
        // Example: view 1000px wide, card 500px gives 1000 > 850, so START; card 700px gives 1000
        // > 1190 false, so CENTER.
        if (recyclerView.getChildCount() == 0 || child == null || getWidth() > child.getWidth() * 1.7) {
            snapHelper.setGravity(Gravity.START);
        } else {
            snapHelper.setGravity(Gravity.CENTER);
        }
        notifyVisibleItems();
    }

    @Override
    public void refresh() {
        notifyVisibleItems();
    }

    private boolean isMostlyHidden(View view) {
        return ViewUtils.getVisiblePercent(view) < 50f;
    }

    private void notifyVisibleItems() {
        if (listener == null) {
            return;
        }

        // These positions include partly visible cards and are -1 when nothing is laid out.
        int startPos = layoutManager.findFirstVisibleItemPosition();
        int endPos = layoutManager.findLastVisibleItemPosition();

        // Checking for validity
        if (startPos < 0 || endPos < 0) {
            return;
        }

        // Exclude start card from visible items if it's hidden by more than 50%
        if (isMostlyHidden(layoutManager.findViewByPosition(startPos))) {
            startPos++;
        }

        // Exclude end card from visible items if it's hidden by more than 50%
        if (isMostlyHidden(layoutManager.findViewByPosition(endPos))) {
            endPos--;
        }

        // Checking for validity
        if (startPos > endPos) {
            return;
        }

        int[] positions;
        if (startPos == endPos) {
            positions = new int[]{startPos};
        } else {
            // Fills consecutive positions, e.g. start 2 and end 4 give {2, 3, 4}.
            positions = new int[endPos - startPos + 1];
            for (int i = 0; i < positions.length; i++) {
                positions[i] = startPos;
                startPos++;
            }
        }

        listener.onItemsVisible(positions);
    }

    public void setAdapter(@Nullable CardsAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener(@Nullable VisibleItemsListener listener) {
        this.listener = listener;
    }

    @Override
    public void snapToPosition(int position) {
        snapHelper.snapToPosition(position);
    }

    @Override
    public boolean isPositionVisible(int position) {
        // Only fully visible cards count. When none is fully visible, both bounds are -1, so no
        // real position passes.
        return position >= layoutManager.findFirstCompletelyVisibleItemPosition()
                && position <= layoutManager.findLastCompletelyVisibleItemPosition();
    }
}
