// Stand-in for the myTarget ads SDK (com.my.target), which can't be had here: only the members this project calls.
package com.my.target.core.ui.views.promo.style2.cards;

/** What an ad's card list offers its owner. */
public interface PromoCardsCallback {
    void setListener(VisibleItemsListener listener);

    void snapToPosition(int position);

    boolean isPositionVisible(int position);
}
