/*
 * Shows one search hit in a list as a book, character, note, scene or summary row. The view type
 * number picks the layout id, the binding that createBinding builds and the branch of bind, so
 * that one number keeps all three in step. Separately, the kind of result in the entry derives the
 * stable item id once, at construction. createBinding checks that each required child view exists,
 * and bind then fills those views from the entry, writing empty text where a value is missing.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.app.binding.CharacterSearchResultBinding
import app.binding.ConstraintTextBinding
import com.qualeren.app.binding.NoteSearchResultBinding
import com.qualeren.app.binding.SceneSearchResultBinding
import com.qualeren.app.binding.SummarySearchResultBinding
import app.ui.binding.context
import app.ui.base.BaseItem
import visibility.setVisible
import app.util.findChildView
import com.qualeren.domain.model.SearchResultEntry
import com.qualeren.domain.model.enums.SearchResultType

class SearchResultItem(
    val entry: SearchResultEntry,
    isLast: Boolean,
    isFirst: Boolean,
) : BaseItem<ViewBinding>() {

    /**
     * Derived from the entry in init; itemId reads it and also overwrites it.
     */
    var stableId: Long
    /**
     * Set only by the secondary constructor; the primary one leaves it 0, and layoutId returns it
     * as is.
     */
    var viewId: Int = 0
        private set
    /**
     * View type: 0 is book, 1 character, 2 note and 3 scene; any other value takes the summary
     * branch in both bind and createBinding.
     */
    override var type = 0

    companion object {
        /**
         * Factors keep ids of different entry kinds apart: for id 7, a book gives 7, a summary -28
         * to -31 by summary kind, a character 7000, a scene -7000 and a note 7000000. A missing id
         * gives 0, except for summaries, which give 0 to -3 by summary kind.
         */
        private const val SUMMARY_FACTOR = -1L
        private const val BOOK_FACTOR = 1L
        private const val CHARACTER_FACTOR = 1000L
        private const val SCENE_FACTOR = -1000L
        private const val NOTE_FACTOR = 1000000L
    }

    /**
     * Kotlin runs the init block through the primary constructor before this body, so stableId is
     * already derived from entry.type when the view type is set here; the two are chosen
     * independently. Any type outside 1 to 4 gets the book view id.
     */
    constructor(entry: SearchResultEntry, type: Int) : this(entry, false, false) {
        this.type = type
        viewId = when (type) {
            1 -> {
                R.id.characterSearchResultItem
            }

            2 -> {
                R.id.noteSearchResultItem
            }

            3 -> {
                R.id.sceneSearchResultItem
            }

            4 -> {
                R.id.summarySearchResultItem
            }

            else -> {
                R.id.bookSearchResultItem
            }
        }
    }

    init {
        stableId = when (entry.type) {
            SearchResultType.BOOK -> {
                (entry.book?.id ?: 0L) * BOOK_FACTOR
            }

            // All four summary kinds share one factor; each kind takes its own slot, so the same
            // book derives a different id per summary kind.
            SearchResultType.SUMMARY1, SearchResultType.SUMMARY2, SearchResultType.SUMMARY3, SearchResultType.SUMMARY4 -> {
                // Worked example: book id 2 with SUMMARY4 takes kind 3, giving (2 × 4 + 3) × -1 =
                // -11.
                val kind = when (entry.type) {
                    SearchResultType.SUMMARY1 -> 0L
                    SearchResultType.SUMMARY2 -> 1L
                    SearchResultType.SUMMARY3 -> 2L
                    else -> 3L
                }
                ((entry.book?.id ?: 0L) * 4L + kind) * SUMMARY_FACTOR
            }

            SearchResultType.CHARACTER -> {
                (entry.character?.id ?: 0L) * CHARACTER_FACTOR
            }

            SearchResultType.SCENE -> {
                (entry.scene?.id ?: 0L) * SCENE_FACTOR
            }

            SearchResultType.NOTE -> {
                (entry.note?.id ?: 0L) * NOTE_FACTOR
            }
        }
    }

    /**
     * Each branch casts the binding to the class that createBinding built for the same type and
     * calls super.bind before filling views; a binding of any other class throws
     * ClassCastException.
     */
    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        when (type) {
            0 -> {
                with(binding as ConstraintTextBinding) {
                    super.bind(this, payloads)
                    // Book rows show only the book name, and a missing book gives empty text.
                    textView.text = entry.book?.name ?: ""
                }
            }

            1 -> {
                super.bind(binding as CharacterSearchResultBinding, payloads)
                with(binding) {
                    name.text = entry.character?.name ?: ""
                    val descripton = entry.character?.descripton
                    description.text = descripton
                    // The description view is hidden when the value is null or blank, but its text
                    // is still assigned, so a reused row does not keep an earlier description.
                    description.setVisible(!descripton.isNullOrBlank())
                    bookName.text = entry.character?.bookName ?: ""
                    // Loading through the application context keeps the request off the hosting
                    // screen's lifecycle; placeholder_photo shows while the avatar loads.
                    Glide.with(binding.context.applicationContext)
                        .load(entry.character?.avatar?.filePath)
                        .centerCrop()
                        .placeholder(R.drawable.placeholder_photo)
                        .into(avatar)
                }
            }

            2 -> {
                super.bind(binding as NoteSearchResultBinding, payloads)
                with(binding) {
                    text.text = entry.note?.text ?: ""
                    bookName.text = entry.note?.bookName ?: ""
                }
            }

            3 -> {
                super.bind(binding as SceneSearchResultBinding, payloads)
                with(binding) {
                    name.text = entry.scene?.name ?: ""
                    val sceneText = entry.scene?.text
                    text.text = sceneText
                    // Scene text is hidden when null or blank, the same way as character
                    // descriptions.
                    text.setVisible(!sceneText.isNullOrBlank())
                    bookName.text = entry.scene?.bookName ?: ""
                }
            }

            else -> {
                val itemView = binding as SummarySearchResultBinding
                val summary = itemView.summary
                super.bind(itemView, payloads)
                // Tab titles come from the synopsis_tabs array. The when below both fills the
                // summary text and yields a 1-based tab number.
                val types = binding.context.resources.getStringArray(R.array.synopsis_tabs)
                val tabType = when (entry.type) {
                    SearchResultType.SUMMARY1 -> {
                        summary.text = entry.book?.summary1 ?: ""
                        1
                    }

                    SearchResultType.SUMMARY2 -> {
                        summary.text = entry.book?.summary2 ?: ""
                        2
                    }

                    SearchResultType.SUMMARY3 -> {
                        summary.text = entry.book?.summary3 ?: ""
                        3
                    }

                    SearchResultType.SUMMARY4 -> {
                        summary.text = entry.book?.summary4 ?: ""
                        4
                    }

                    else -> {
                        // Other result types fall back to the first tab title
                        1
                    }
                }
                // getOrNull covers an array shorter than the tab number: SUMMARY3 gives tabType 3
                // and reads index 2, or an empty label if the array holds fewer than three titles.
                itemView.type.text = types.getOrNull(tabType - 1) ?: ""
                itemView.bookName.text = entry.book?.name ?: ""
            }
        }
    }

    /**
     * Backed by stableId, so a value set from outside replaces the one derived in init.
     */
    override var itemId: Long
        get() = stableId
        set(id) {
            stableId = id
        }

    /**
     * Returns viewId, which stays 0 for items made through the primary constructor.
     */
    override val layoutId: Int
        get() = viewId

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // Each branch reports the id of the child view checked last when it is missing
        when (type) {
            0 -> {
                val view = inflater.inflate(R.layout.item_book_search_result, parent, false)
                // missingId moves ahead of each lookup, so a failed lookup leaves that view's id
                // in place. The icon is only checked for presence and is never kept in the
                // binding.
                var missingId = R.id.imageViewIcon
                if (findChildView(R.id.imageViewIcon, view) as AppCompatImageView? != null) {
                    missingId = R.id.textViewName
                    val textView = findChildView(R.id.textViewName, view) as AppCompatTextView?
                    if (textView != null) {
                        return ConstraintTextBinding(view as ConstraintLayout, textView)
                    }
                }
                // getResourceName turns the numeric id into its full resource name for the
                // exception message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            1 -> {
                val view = inflater.inflate(R.layout.item_character_search_result, parent, false)
                var missingId = R.id.imageViewAvatar
                val avatar = findChildView(R.id.imageViewAvatar, view) as AppCompatImageView?
                if (avatar != null) {
                    // layoutAvatar has to exist, but like the icon in the other layouts it is not
                    // passed to the binding.
                    missingId = R.id.layoutAvatar
                    if (findChildView(R.id.layoutAvatar, view) as CardView? != null) {
                        missingId = R.id.textViewBookName
                        val bookName = findChildView(R.id.textViewBookName, view) as AppCompatTextView?
                        if (bookName != null) {
                            missingId = R.id.textViewDescription
                            val description = findChildView(R.id.textViewDescription, view) as AppCompatTextView?
                            if (description != null) {
                                missingId = R.id.textViewName
                                val name = findChildView(R.id.textViewName, view) as AppCompatTextView?
                                if (name != null) {
                                    // Arguments follow the binding constructor's order: root,
                                    // avatar, book name, description, name. The root cast throws
                                    // ClassCastException if the layout root is not a
                                    // ConstraintLayout.
                                    return CharacterSearchResultBinding(
                                        view as ConstraintLayout,
                                        avatar,
                                        bookName,
                                        description,
                                        name,
                                    )
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            2 -> {
                val view = inflater.inflate(R.layout.item_note_search_result, parent, false)
                var missingId = R.id.imageViewIcon
                if (findChildView(R.id.imageViewIcon, view) as AppCompatImageView? != null) {
                    missingId = R.id.textViewBookName
                    val bookName = findChildView(R.id.textViewBookName, view) as AppCompatTextView?
                    if (bookName != null) {
                        missingId = R.id.textViewDescription
                        // The note body lives in textViewDescription and becomes the binding's
                        // text field, which bind fills from the note text.
                        val text = findChildView(R.id.textViewDescription, view) as AppCompatTextView?
                        if (text != null) {
                            return NoteSearchResultBinding(view as ConstraintLayout, bookName, text)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            3 -> {
                val view = inflater.inflate(R.layout.item_scene_search_result, parent, false)
                var missingId = R.id.imageViewIcon
                if (findChildView(R.id.imageViewIcon, view) as AppCompatImageView? != null) {
                    missingId = R.id.textViewBookName
                    val bookName = findChildView(R.id.textViewBookName, view) as AppCompatTextView?
                    if (bookName != null) {
                        missingId = R.id.textViewDescription
                        val text = findChildView(R.id.textViewDescription, view) as AppCompatTextView?
                        if (text != null) {
                            missingId = R.id.textViewName
                            val name = findChildView(R.id.textViewName, view) as AppCompatTextView?
                            if (name != null) {
                                // The scene binding takes the book name, text and name after the
                                // root, in that order.
                                return SceneSearchResultBinding(view as ConstraintLayout, bookName, text, name)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // Covers type 4 and any other unmatched type, which matches the summary branch of
                // bind.
                val view = inflater.inflate(R.layout.item_summary_search_result, parent, false)
                var missingId = R.id.imageViewIcon
                if (findChildView(R.id.imageViewIcon, view) as AppCompatImageView? != null) {
                    missingId = R.id.textViewBookName
                    val bookName = findChildView(R.id.textViewBookName, view) as AppCompatTextView?
                    if (bookName != null) {
                        missingId = R.id.textViewSummary
                        val summary = findChildView(R.id.textViewSummary, view) as AppCompatTextView?
                        if (summary != null) {
                            missingId = R.id.textViewType
                            val typeView = findChildView(R.id.textViewType, view) as AppCompatTextView?
                            if (typeView != null) {
                                return SummarySearchResultBinding(view as ConstraintLayout, bookName, summary, typeView)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }


}
