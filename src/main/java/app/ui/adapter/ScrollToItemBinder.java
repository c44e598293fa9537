/*
 * Bind listener for a search tab's book list. After the default bind, it checks whether the bound
 * position lies offset items before the end of the owner's adapter. If it does, it posts
 * scrollTarget's entry-click callback onto the container root.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.SearchTabBinding;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnBindViewHolderListenerImpl;

import listadapter.BookListAdapter;

public final class ScrollToItemBinder extends OnBindViewHolderListenerImpl<IItem<? extends RecyclerView.ViewHolder>> {

    public final SearchTabItem owner;
    public final int offset;
    public final SearchTabBinding container;
    public final SearchTabItem scrollTarget;

    public ScrollToItemBinder(SearchTabItem owner, int offset, SearchTabBinding container, SearchTabItem scrollTarget) {
        this.owner = owner;
        this.offset = offset;
        this.container = container;
        this.scrollTarget = scrollTarget;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // owner supplies the adapter that is counted, and scrollTarget supplies the callback; the
        // two may be different tabs.
        BookListAdapter bookListAdapter = this.owner.getAdapter();
        // For example, with 20 items and offset 3, binding position 17 fires. With a null adapter
        // the count is 0, so a positive offset never matches. There is no guard, so rebinding that
        // position fires again.
        if (position == (bookListAdapter != null ? bookListAdapter.getItemCount() : 0) - this.offset) {
            // Posted so it runs after the current bind pass; the tab then asks for its next page.
            this.container.getRoot().post(() -> this.scrollTarget.getOnEntryClick().invoke());
        }
    }
}
