package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualeren.app.R;

import app.binding.ViewGroupBinding;

public final class AddListElementItem extends en.a_2 {
    /**
     * Defaults to 0 until g assigns an id, unlike AddAppearanceItem's -1.
     */
    public long itemId;

    @Override
    public final j7.a_2 d(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_add_list_element, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Binding variant 1, where AddAppearanceItem passes 0 for its own layout.
        return new ViewGroupBinding((LinearLayout) view, 1);
    }

    @Override
    public final long e() {
        return this.itemId;
    }

    @Override
    public final int f() {
        return R.id.addListElementItem;
    }

    @Override
    public final void g(long j) {
        this.itemId = j;
    }
}
