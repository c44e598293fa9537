/*
 * Holds typed references to the views of a book list item and builds them from an already inflated
 * root. bind looks up each required child by ID in a fixed order, casts it to its expected widget
 * type and stops at the first one that is missing. A binding is built only after every lookup
 * succeeds, with the root cast to ConstraintLayout. Several views, such as the guidelines and the
 * shadow container, must be present for binding to succeed but are not kept as fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.qualeren.app.R;
import com.qualeren.app.ui.fragment.book.edit.MaskedCardView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class BookItemBinding implements ViewBinding {

    /**
     * The item's root view, which getRoot also returns.
     */
    public final ConstraintLayout root;

    public final LinearLayoutCompat authorLayout;

    public final AppCompatTextView authorName;

    /**
     * The cover container has its own custom type, so bind requires the child under bookCover to
     * be of that type.
     */
    public final MaskedCardView bookCover;

    public final ImageView bookShadowAdditional;

    public final ImageView coverImage;

    public final View divider;

    public final AppCompatTextView textViewName;

    public final AppCompatTextView textViewSeries;

    /**
     * Stores the given views without any checks; bind is the path that verifies they exist.
     */
    public BookItemBinding(final ConstraintLayout root,
                            final LinearLayoutCompat authorLayout,
                            final AppCompatTextView authorName,
                            final MaskedCardView bookCover,
                            final ImageView bookShadowAdditional,
                            final ImageView coverImage,
                            final View divider,
                            final AppCompatTextView textViewName,
                            final AppCompatTextView textViewSeries) {
        this.root = root;
        this.authorLayout = authorLayout;
        this.authorName = authorName;
        this.bookCover = bookCover;
        this.bookShadowAdditional = bookShadowAdditional;
        this.coverImage = coverImage;
        this.divider = divider;
        this.textViewName = textViewName;
        this.textViewSeries = textViewSeries;
    }

    /**
     * Expects rootView to be the ConstraintLayout root of the book item layout. A child of another
     * type than expected causes a ClassCastException at its cast.
     */
    public static BookItemBinding bind(final View rootView) {
        // id always holds the ID being looked up, so when a lookup returns null the failure path
        // below reports exactly that view.
        int id = R.id.authorLayout;
        LinearLayoutCompat authorLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (authorLayout != null) {
            id = R.id.authorName;
            AppCompatTextView authorName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (authorName != null) {
                id = R.id.bookBottom;
                // This view and the guidelines looked up later must exist, but they are only
                // checked and are not passed to the constructor.
                ImageView bookBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (bookBottom != null) {
                    id = R.id.bookCover;
                    MaskedCardView bookCover = (MaskedCardView) ViewBindings.findChildViewById(rootView, id);
                    if (bookCover != null) {
                        id = R.id.bookShadowAdditional;
                        ImageView bookShadowAdditional = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (bookShadowAdditional != null) {
                            id = R.id.bottom;
                            Guideline bottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
                            if (bottom != null) {
                                id = R.id.coverImage;
                                ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (coverImage != null) {
                                    id = R.id.divider;
                                    // divider is looked up without a cast because it is kept as a
                                    // plain View.
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        id = R.id.end;
                                        Guideline end = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                        if (end != null) {
                                            id = R.id.endGuidLine;
                                            Guideline endGuidLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                            if (endGuidLine != null) {
                                                id = R.id.shadowBias;
                                                Guideline shadowBias = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                if (shadowBias != null) {
                                                    id = R.id.shadowConstraint;
                                                    // Unlike the guidelines, this container must be a
                                                    // ConstraintLayout, so a different widget under this
                                                    // ID fails the cast.
                                                    ConstraintLayout shadowConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (shadowConstraint != null) {
                                                        id = R.id.start;
                                                        Guideline start = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                        if (start != null) {
                                                            id = R.id.startGuidLine;
                                                            Guideline startGuidLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                            if (startGuidLine != null) {
                                                                id = R.id.textViewName;
                                                                AppCompatTextView textViewName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textViewName != null) {
                                                                    id = R.id.textViewSeries;
                                                                    AppCompatTextView textViewSeries = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textViewSeries != null) {
                                                                        id = R.id.top;
                                                                        Guideline top = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                        if (top != null) {
                                                                            // Reached only when all seventeen lookups found a
                                                                            // view. The root itself is cast here rather than
                                                                            // looked up.
                                                                            return new BookItemBinding((ConstraintLayout) rootView, authorLayout, authorName, bookCover,
                                                                                    bookShadowAdditional, coverImage, divider, textViewName, textViewSeries);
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
                    }
                }
            }
        }
        // Turns the failing ID into its full resource name. A missing coverImage, for example,
        // gives a name ending in id/coverImage, so the message points at the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers never receive a
        // half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
