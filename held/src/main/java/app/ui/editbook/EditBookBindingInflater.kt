/*
 * Builds the view binding for the edit-book fragment layout by inflating it and looking up each
 * required child by id. The lookups run in a fixed nested order. id is reassigned before every
 * lookup, so when one comes back null the thrown message can name that exact id. Only when every
 * lookup succeeds are the found views and the nested book-item and toolbar bindings passed to the
 * FragmentEditBookBinding constructor.
 */
package app.ui.editbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import app.binding.BookItemBinding
import com.qualeren.app.databinding.FragmentEditBookBinding
import app.binding.ToolbarBinding
import com.qualeren.app.global.ui.view.ProgressView

/**
 * As a singleton that implements the three-argument function type, it can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) inflate function is expected.
 */
object EditBookBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditBookBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentEditBookBinding {
        // Inflating against container with attachToParent false lets the container supply layout
        // parameters, while attaching is left to the next line.
        val view = inflater.inflate(R.layout.fragment_edit_book, container, false)
        // Attaching by hand needs a non-null container: with attachToParent true and a null
        // container, container!! throws NullPointerException.
        if (attachToParent) container!!.addView(view)
        var id = R.id.bookItem
        // findChildViewById returns null instead of throwing, so each miss falls through the
        // nested ifs to the throw at the end.
        val bind13 = ViewBindings.findChildViewById<View>(view, id)
        if (bind13 != null) {
            // The book-item child is bound as its own nested binding rather than kept as a plain
            // view.
            val k1 = BookItemBinding.bind(bind13)
            id = R.id.buttonBookGroup
            val bind2 = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (bind2 != null) {
                id = R.id.buttonSave
                val bind12 = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (bind12 != null) {
                    // The root must be a FrameLayout. Any other root type throws
                    // ClassCastException here, after the first three lookups have passed.
                    val layout = view as FrameLayout
                    id = R.id.content
                    val bind11 = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (bind11 != null) {
                        id = R.id.editTextBookTitle
                        val bind10 = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                        if (bind10 != null) {
                            id = R.id.editTextExpandedSynopsis
                            val bind9 = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                            if (bind9 != null) {
                                id = R.id.editTextOnePageSummary
                                val bind8 = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                                if (bind8 != null) {
                                    id = R.id.editTextOneParagraphSummary
                                    val bind7 = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                                    if (bind7 != null) {
                                        id = R.id.editTextScenesList
                                        val bind6 = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                                        if (bind6 != null) {
                                            id = R.id.end
                                            val bind5 = ViewBindings.findChildViewById<Guideline>(view, id)
                                            if (bind5 != null) {
                                                id = R.id.progressView
                                                val bind4 = ViewBindings.findChildViewById<ProgressView>(view, id)
                                                if (bind4 != null) {
                                                    id = R.id.start
                                                    val bind3 = ViewBindings.findChildViewById<Guideline>(view, id)
                                                    if (bind3 != null) {
                                                        id = R.id.toolbar
                                                        val bind = ViewBindings.findChildViewById<View>(view, id)
                                                        if (bind != null) {
                                                            // The toolbar child, like the book item, is wrapped
                                                            // in its own nested binding.
                                                            val i3 = ToolbarBinding.bind(bind)
                                                            // The root FrameLayout is passed in both the first
                                                            // and the fifth position.
                                                            return FragmentEditBookBinding(
                                                                layout,
                                                                k1,
                                                                bind2,
                                                                bind12,
                                                                layout,
                                                                bind11,
                                                                bind10,
                                                                bind9,
                                                                bind8,
                                                                bind7,
                                                                bind6,
                                                                bind4,
                                                                i3
                                                            )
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
                }
            }
        }
        // Reached only when a lookup missed. id still holds that lookup's id, so if buttonSave
        // were absent, the message would end with its resource name.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id
                )
            )
        )
    }
}
