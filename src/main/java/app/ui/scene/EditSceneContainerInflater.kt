/*
 * Inflates the scene container layout and builds its binding, checking in order that the content,
 * refresh layout and view pager children exist. Before each lookup the id variable is set to the
 * id being searched, so when a lookup fails the exception names that view. A shared INSTANCE
 * exposes this routine as a three-argument function.
 */
package app.ui.scene

import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentEditSceneContainerBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class EditSceneContainerInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {

    override fun invoke(inflaterArg: Any?, groupArg: Any?, attachArg: Any?): Any? {
        val inflater = inflaterArg as LayoutInflater
        val parent = groupArg as ViewGroup?
        val attachToParent = attachArg as Boolean
        // The layout is inflated with attachToRoot false and added by hand afterwards. If the
        // attach flag is true and the parent is null, the !! throws.
        val view = inflater.inflate(R.layout.fragment_edit_scene_container, parent, false)
        if (attachToParent) parent!!.addView(view)

        val frameLayout = view as FrameLayout
        var id: Int = R.id.content
        // The content child is only checked, not kept. The root FrameLayout fills two slots of the
        // binding.
        if ((ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayout?) != null) {
            id = R.id.refreshLayout
            val refreshLayout = ViewBindings.findChildViewById<View>(view, R.id.refreshLayout) as SwipeRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.viewPager
                val viewPager = ViewBindings.findChildViewById<View>(view, R.id.viewPager) as ViewPager?
                if (viewPager != null) {
                    return FragmentEditSceneContainerBinding(frameLayout, frameLayout, refreshLayout, viewPager)
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id that failed into
        // its full name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = EditSceneContainerInflater(
            3,
            FragmentEditSceneContainerBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/qualeren/app/databinding/FragmentEditSceneContainerBinding;",
            0
        )
    }
}
