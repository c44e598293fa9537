/*
 * Turns a view binding into a FastAdapter row: getViewHolder builds the views through
 * createBinding and wraps the binding in a ViewHolder, and bindView and unbindView run the base
 * class's work before passing the holder's binding to bind and unbind. The row's view type comes
 * from layoutId, and its identifier reads and writes itemId, so a subclass supplies layoutId,
 * createBinding and usually bind.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * A FastAdapter row built on a view binding: [createBinding] makes the row's views, [bind] fills
 * them. [layoutId] (an R.id) is the row's view type and [itemId] its stable identifier.
 */
abstract class BaseItem<B : ViewBinding> : AbstractItem<BaseItem.ViewHolder<B>>() {

    abstract val layoutId: Int

    /**
     * -1 stays the identifier until a subclass overrides or sets itemId.
     */
    open var itemId: Long = -1L

    override val type: Int
        get() = layoutId

    override var identifier: Long
        get() = itemId
        set(value) {
            itemId = value
        }

    /**
     * Rows never come from this resource; they come only from createBinding, and the View overload
     * below throws.
     */
    override val layoutRes: Int
        get() = 0

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): B

    open fun bind(binding: B, payloads: List<Any>) {}

    open fun unbind(binding: B) {}

    override fun getViewHolder(parent: ViewGroup): ViewHolder<B> =
        ViewHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun getViewHolder(v: View): ViewHolder<B> =
        throw UnsupportedOperationException("Rows are made from createBinding")

    override fun bindView(holder: ViewHolder<B>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bind(holder.binding, payloads)
    }

    override fun unbindView(holder: ViewHolder<B>) {
        super.unbindView(holder)
        unbind(holder.binding)
    }

    class ViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
