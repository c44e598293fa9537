/*
 * Holds typed references to the edit-book screen's views, looked up once right after inflation.
 * inflate builds the tree unattached and optionally adds it to the parent. The private constructor
 * then resolves each id through find, which fails at once on the first missing view. The toolbar
 * gets its own ToolbarBinding, and the cover preview's ids are resolved by CoverBlock inside the
 * coverBlock view only.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;
import com.qualeren.app.R;
import com.qualeren.app.global.ui.view.ProgressView;
import com.qualeren.app.ui.fragment.book.edit.MaskedCardView;

/**
 * The views of fragment_edit_book that EditBookFragment uses; a missing one throws
 * NullPointerException naming its id. The cover preview is the library's book card
 * (item_book_cover), under the names the screen gives its parts.
 */
public final class EditBookBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout contentLayout;
    public final ToolbarBinding toolbar;
    public final CoverBlock coverBlock;
    public final FrameLayout coverButton;
    public final AppCompatTextView groupText;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText limitParagraphInput;
    public final AppCompatEditText limitPageInput;
    public final AppCompatEditText limitSynopsisInput;
    public final AppCompatEditText limitScenesInput;
    public final ProgressView progressView;

    /** The book card of the preview: title, series (group), author (user) and cover. */
    public static final class CoverBlock {
        public final MaskedCardView coverCard;
        public final ImageView coverImage;
        public final AppCompatTextView coverTitle;
        public final View groupLabel;
        public final AppCompatTextView groupName;
        public final View userLabel;
        public final AppCompatTextView userName;

        /**
         * Lookups start at the coverBlock view, so these ids are searched only inside that card.
         * For example, groupLabel is the divider view and userLabel the author layout.
         */
        CoverBlock(View view) {
            coverCard = find(view, R.id.bookCover);
            coverImage = find(view, R.id.coverImage);
            coverTitle = find(view, R.id.textViewName);
            groupLabel = find(view, R.id.divider);
            groupName = find(view, R.id.textViewSeries);
            userLabel = find(view, R.id.authorLayout);
            userName = find(view, R.id.authorName);
        }
    }

    private EditBookBinding(View view) {
        // The cast assumes the layout's root is a FrameLayout; any other root throws
        // ClassCastException here.
        root = (FrameLayout) view;
        contentLayout = find(view, R.id.contentLayout);
        toolbar = ToolbarBinding.bind(find(view, R.id.toolbar));
        // find returns the coverBlock view first, so a missing card fails with its own id before
        // any inner id is checked.
        coverBlock = new CoverBlock(find(view, R.id.coverBlock));
        coverButton = find(view, R.id.coverButton);
        groupText = find(view, R.id.groupText);
        nameInput = find(view, R.id.nameInput);
        limitParagraphInput = find(view, R.id.limitParagraphInput);
        limitPageInput = find(view, R.id.limitPageInput);
        limitSynopsisInput = find(view, R.id.limitSynopsisInput);
        limitScenesInput = find(view, R.id.limitScenesInput);
        progressView = find(view, R.id.progressView);
    }

    public static EditBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater give the root layout params from
        // that parent. It also returns the inflated root itself rather than the parent.
        View view = inflater.inflate(R.layout.fragment_edit_book, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(view);
        return new EditBookBinding(view);
    }

    /**
     * The unchecked generic cast means a view of the wrong type surfaces as ClassCastException at
     * the field assignment, not inside find.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
