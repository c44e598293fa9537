/*
 * One item class covers three row kinds, chosen by viewType: a book with its group label, a
 * relation type legend row, and a simple relation type row. Each public constructor fixes the
 * viewType, stores the model in any, a string in additional and the callback, and uses the model's
 * id as itemId. layoutId, bind and createBinding all branch on that one viewType, so bind casts
 * the binding back to the class its own createBinding branch built. The click listeners are given
 * the item itself.
 */
package app.ui.adapter

import android.graphics.PorterDuff
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.qualeren.app.R
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.RelationFeatureType

import app.binding.ItemBookWithGroupBinding
import app.binding.ItemRelationTypeLegendBinding
import app.binding.ItemRelationTypeSimpleBinding
import app.callback.ClickHandler
import app.callback.SwitchClickListener
import app.ui.binding.context
import app.listeners.ActionCallback
import app.ui.base.BaseItem
import app.ui.click.ActionClickListener
import app.ui.stable.StableIdProvider
import app.util.findChildView
import visibility.setVisible

/**
 * The primary constructor is private, so each item's viewType and callback type come from one of
 * the three matching secondary constructors.
 */
class TypedItem private constructor(
    val viewType: Int,
    val any: Parcelable,
    val additional: String,
    val callback: (Any?) -> Any?,
    override var itemId: Long
) : BaseItem<ViewBinding>(), StableIdProvider {

    override val hasStableIds: Boolean = true

    /** The model and the click callback under the names the click listeners read. */
    val payload: Parcelable get() = any
    val listener: (Any?) -> Any? get() = callback

    /**
     * viewType 0 (BOOK). groupNameWithNumber becomes additional. The action is stored through an
     * unchecked cast, so whatever invokes listener must pass a Book.
     */
    constructor(book: Book, groupNameWithNumber: String, action: (Book) -> Unit) : this(
        0,
        book,
        groupNameWithNumber,
        action as (Any?) -> Any?,
        book.id
    )

    /**
     * Which relation constructor runs depends on the static type of action: a ClickHandler gives
     * this row, and its selection indicator shows when the type's uuid equals selectedUuid.
     */
    constructor(
        relationFeatureType: RelationFeatureType,
        selectedUuid: String,
        action: ClickHandler
    ) : this(
        2,
        relationFeatureType,
        selectedUuid,
        action,
        relationFeatureType.id
    )

    /**
     * An ActionCallback gives viewType 1 (RELATION_LEGEND), and its check mark shows when the
     * type's uuid equals highlightedUuid.
     */
    constructor(
        relationFeatureType: RelationFeatureType,
        highlightedUuid: String,
        action: ActionCallback
    ) : this(
        1,
        relationFeatureType,
        highlightedUuid,
        action,
        relationFeatureType.id
    )

    /**
     * viewType 2 has no constant and falls to else. The two relation variants report
     * different ids, so a binding made for one layout is never handed to the other.
     */
    override val layoutId: Int
        get() = when (viewType) {
            BOOK -> R.id.bookItemWithGroup
            RELATION_LEGEND -> R.id.relationTypeItem
            else -> R.layout.item_relation_type_simple
        }

    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        // Each branch casts to the binding class its createBinding branch returns, so a binding
        // built for another viewType fails the cast with ClassCastException.
        when (viewType) {
            BOOK -> with(binding as ItemBookWithGroupBinding) {
                super.bind(binding, payloads)

                textViewBookTitle.text = (any as Book).name
                textViewBookGroup.run {
                    text = additional
                    // The group label is shown only when additional is not empty.
                    setVisible(additional.isNotEmpty())
                }

                // This listener receives both the item and its binding.
                layoutContainer.setOnClickListener(ActionClickListener(6, this@TypedItem, binding))
            }
            RELATION_LEGEND -> with(binding as ItemRelationTypeLegendBinding) {
                super.bind(binding, payloads)

                textViewName.text = with(any as RelationFeatureType) {
                    getLocalizedName(binding.context)
                }
                // SRC_IN keeps the indicator drawable's shape and replaces its colors with the
                // relation type's color.
                imageViewIndicator.setColorFilter(
                    (any as RelationFeatureType).color,
                    PorterDuff.Mode.SRC_IN
                )
                check.setVisible(additional == (any as RelationFeatureType).uuid)
                layoutMainContent.setOnClickListener(SwitchClickListener(this@TypedItem, 22))
            }
            else -> with(binding as ItemRelationTypeSimpleBinding) {
                super.bind(binding, payloads)

                textViewName.text = with(any as RelationFeatureType) {
                    getLocalizedName(binding.context)
                }
                imageViewIndicator.setColorFilter(
                    (any as RelationFeatureType).color,
                    PorterDuff.Mode.SRC_IN
                )
                imageViewSelectionIndicator.setVisible((any as RelationFeatureType).uuid == additional)
                layoutMainContent.setOnClickListener(SwitchClickListener(this@TypedItem, 23))
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // Each branch inflates its own layout and looks up that layout's views in order, setting
        // missingId before each lookup, so the throw after a run block names the first view that
        // was not found.
        when (viewType) {
            BOOK -> {
                val view = inflater.inflate(R.layout.item_book_with_group, parent, false)
                var missingId = R.id.checkbox
                // Stops at the first missing view and reports its id below
                run {
                    val checkbox = findChildView(R.id.checkbox, view) as AppCompatCheckBox? ?: return@run
                    // Here the root itself is the container, so the same ConstraintLayout is
                    // passed as both the root and layoutContainer of the binding.
                    val layoutContainer = view as ConstraintLayout
                    missingId = R.id.textViewBookGroup
                    val textViewBookGroup =
                        findChildView(R.id.textViewBookGroup, view) as AppCompatTextView? ?: return@run
                    missingId = R.id.textViewBookTitle
                    val textViewBookTitle =
                        findChildView(R.id.textViewBookTitle, view) as AppCompatTextView? ?: return@run
                    return ItemBookWithGroupBinding(
                        layoutContainer,
                        checkbox,
                        layoutContainer,
                        textViewBookGroup,
                        textViewBookTitle
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            RELATION_LEGEND -> {
                val view = inflater.inflate(R.layout.item_relation_type_legend, parent, false)
                var missingId = R.id.check
                run {
                    val check = findChildView(R.id.check, view) as ImageView? ?: return@run
                    missingId = R.id.imageViewIndicator
                    val imageViewIndicator = findChildView(R.id.imageViewIndicator, view) as ImageView? ?: return@run
                    missingId = R.id.layoutMainContent
                    val layoutMainContent =
                        findChildView(R.id.layoutMainContent, view) as LinearLayout? ?: return@run
                    missingId = R.id.textViewName
                    val textViewName = findChildView(R.id.textViewName, view) as AppCompatTextView? ?: return@run
                    return ItemRelationTypeLegendBinding(
                        view as FrameLayout,
                        check,
                        imageViewIndicator,
                        layoutMainContent,
                        textViewName
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                val view = inflater.inflate(R.layout.item_relation_type_simple, parent, false)
                var missingId = R.id.imageViewIndicator
                run {
                    val imageViewIndicator =
                        findChildView(R.id.imageViewIndicator, view) as AppCompatImageView? ?: return@run
                    missingId = R.id.imageViewSelectionIndicator
                    val imageViewSelectionIndicator =
                        findChildView(R.id.imageViewSelectionIndicator, view) as AppCompatImageView? ?: return@run
                    missingId = R.id.layoutMainContent
                    val layoutMainContent =
                        findChildView(R.id.layoutMainContent, view) as LinearLayout? ?: return@run
                    missingId = R.id.textViewName
                    val textViewName = findChildView(R.id.textViewName, view) as AppCompatTextView? ?: return@run
                    return ItemRelationTypeSimpleBinding(
                        view as FrameLayout,
                        imageViewIndicator,
                        imageViewSelectionIndicator,
                        layoutMainContent,
                        textViewName
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }


    /**
     * BOOK and RELATION_LEGEND must match the values the secondary constructors pass; viewType 2
     * has no constant here.
     */
    companion object {

        private const val BOOK = 0
        private const val RELATION_LEGEND = 1
    }

}
