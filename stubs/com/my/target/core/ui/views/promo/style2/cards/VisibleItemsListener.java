// Stand-in for the myTarget ads SDK (com.my.target), which can't be had here: only the members this project calls.
package com.my.target.core.ui.views.promo.style2.cards;

/** Told which cards are on screen. */
public interface VisibleItemsListener {
    void onItemsVisible(int[] positions);
}
