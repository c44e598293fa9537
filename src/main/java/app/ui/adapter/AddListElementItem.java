/*
 * List row for adding a list element. It inflates item_add_list_element without attaching it to
 * the parent, wraps the LinearLayout root in a ViewGroupBinding with variant 1, and reports
 * R.id.addListElementItem as its layout id.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualeren.app.R;

import androidx.viewbinding.ViewBinding;

import app.binding.ViewGroupBinding;
import app.ui.base.BaseItem;

public final class AddListElementItem extends BaseItem<ViewBinding> {
    /**
     * Starts at 0, unlike AddAppearanceItem's -1, until setItemId is called.
     */
    public long itemId;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_add_list_element, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // If the layout's root is not a LinearLayout, this cast throws ClassCastException.
        return new ViewGroupBinding((LinearLayout) view, 1);
    }

    @Override
    public final long getItemId() {
        return this.itemId;
    }

    @Override
    public final int getLayoutId() {
        return R.id.addListElementItem;
    }

    @Override
    public final void setItemId(long j) {
        this.itemId = j;
    }
}
