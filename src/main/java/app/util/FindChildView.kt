package app.util

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view with [id] under [view] (or [view] itself), or null: the lookup of the rows' bindings. */
fun findChildView(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
