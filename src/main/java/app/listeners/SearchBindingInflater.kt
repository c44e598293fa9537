/*
 * Inflates the search screen layout and binds each required child view into a
 * FragmentSearchBinding, offered as a three-argument function through the shared INSTANCE. The
 * layout is inflated without attaching and is added to the parent afterwards only when asked.
 * Children are looked up in a fixed order while missingId tracks the current one, so the first
 * absent view is the one named in the thrown exception.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentSearchBinding
import app.binding.ToolbarBinding
import com.qualeren.app.global.ui.view.ProgressView
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Extends FunctionReferenceImpl so the instance carries the name and JVM signature of the
 * binding's inflate method alongside its function behaviour.
 */
class SearchBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags)
    , Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchBinding {
        // Inflating with attach false returns the layout root itself, which the binding needs;
        // attaching is done by hand below.
        val root = inflater.inflate(R.layout.fragment_search, parent, false)
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent!!.addView(root)
        }
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.buttonSearchClear
        val buttonSearchClear = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.buttonSearchClear) as AppCompatImageView?
        if (buttonSearchClear != null) {
            // The root is cast to FrameLayout and passed twice, as the binding root and as its own
            // root field.
            val rootLayout = root as FrameLayout
            missingId = R.id.content
            val content = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.content) as LinearLayout?
            if (content != null) {
                missingId = R.id.editTextSearch
                val editTextSearch = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.editTextSearch) as AppCompatEditText?
                if (editTextSearch != null) {
                    missingId = R.id.layoutSearch
                    val layoutSearch = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.layoutSearch) as ConstraintLayout?
                    if (layoutSearch != null) {
                        missingId = R.id.layoutToolbarContainer
                        val layoutToolbarContainer = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.layoutToolbarContainer) as FrameLayout?
                        if (layoutToolbarContainer != null) {
                            missingId = R.id.progressView
                            val progressView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.progressView) as ProgressView?
                            if (progressView != null) {
                                missingId = R.id.tabLayoutLists
                                val tabLayoutLists = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.tabLayoutLists) as TabLayout?
                                if (tabLayoutLists != null) {
                                    missingId = R.id.toolbar
                                    // The toolbar is an included layout, so it is found as a plain
                                    // view and wrapped with ToolbarBinding.bind.
                                    val toolbarView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.toolbar)
                                    if (toolbarView != null) {
                                        val toolbar = ToolbarBinding.bind(toolbarView)
                                        missingId = R.id.viewPagerLists
                                        val viewPagerLists = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.viewPagerLists) as ViewPager2?
                                        if (viewPagerLists != null) {
                                            missingId = R.id.viewSearchUnderline
                                            val viewSearchUnderline = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.viewSearchUnderline)
                                            if (viewSearchUnderline != null) {
                                                return FragmentSearchBinding(rootLayout, buttonSearchClear, rootLayout, content, editTextSearch, layoutToolbarContainer, progressView, tabLayoutLists, toolbar, viewPagerLists, viewSearchUnderline)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name of that id goes into the
        // message.
        val resourceName = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        /**
         * Shared instance whose arity of 3 matches the invoke parameters.
         */
        @JvmField
        val INSTANCE = SearchBindingInflater(3, FragmentSearchBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/qualeren/app/databinding/FragmentSearchBinding;", 0)
    }
}
