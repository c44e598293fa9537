package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualeren.app.R;

import app.binding.ViewGroupBinding;

public final class AddAppearanceItem extends en.a_2 {
    /**
     * Starts at -1 until g assigns an id; AddListElementItem starts at 0.
     */
    public long itemId = -1L;

    @Override
    public final j7.a_2 d(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent supplies layout params only, the caller adds the view.
        View view = inflater.inflate(R.layout.item_add_appearance, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewGroupBinding((LinearLayout) view, 0);
    }

    @Override
    public final long e() {
        return this.itemId;
    }

    @Override
    public final int f() {
        return R.id.addAppearanceItem;
    }

    @Override
    public final void g(long j) {
        this.itemId = j;
    }
}
