// Stand-in for an obfuscated item callback of the html-textview library, which can't be had here: only the members this project calls.
package org.sufficientlysecure.htmltextview;

import androidx.recyclerview.widget.DiffUtil;

/** A DiffUtil item callback that compares items by equals. */
public class h_2 extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    @android.annotation.SuppressLint("DiffUtilEquals")
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
