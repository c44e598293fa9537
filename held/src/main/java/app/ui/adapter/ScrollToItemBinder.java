package app.ui.adapter;

import androidx.recyclerview.widget.l2;

import java.util.List;

import app.binding.SearchTabBinding;
import app.factory2.IdentityFunction;
import app.tasks.DispatchRunnable;

import cn.BookListAdapter;

public final class ScrollToItemBinder extends IdentityFunction {

    public final SearchTabItem owner;
    public final int offset;
    public final SearchTabBinding container;
    public final SearchTabItem scrollTarget;

    public ScrollToItemBinder(SearchTabItem owner, int offset, SearchTabBinding container, SearchTabItem scrollTarget) {
        super(10);
        this.owner = owner;
        this.offset = offset;
        this.container = container;
        this.scrollTarget = scrollTarget;
    }

    @Override
    public final void bindItem(l2 holder, int position, List payloads) {
        super.bindItem(holder, position, payloads);
        BookListAdapter bookListAdapter = this.owner.adapter;
        // Fires at the bound position offset items before the end: itemCount 20, offset 3 triggers
        // at 17. With no adapter the count is 0, so the target is -offset.
        if (position == (bookListAdapter != null ? bookListAdapter.itemCount : 0) - this.offset) {
            // Posted so it runs after the current bind pass.
            this.container.view.post(new DispatchRunnable(this.scrollTarget, 27));
        }
    }
}
