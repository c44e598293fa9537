// Stand-in for the myTarget ads SDK (com.my.target), which can't be had here: only the members this project calls.
package com.my.target;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter of an ad's cards. */
public abstract class CardsAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
