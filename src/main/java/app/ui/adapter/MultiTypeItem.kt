/*
 * Serves three kinds of list row from one class: a default character picture row, a large
 * character picture row and a book step row with a progress bar. Each constructor sets viewType to
 * 0, 1 or 2 and stores its arguments in the shared untyped fields item, stepType, listener and
 * descriptionListener, whose meaning depends on the kind. layoutId, createBinding, bind and unbind
 * all branch on viewType. bind casts the shared fields back to the types that constructor stored,
 * so each field must hold exactly what its constructor put there. Only step rows report swipe as
 * enabled and install a swipe handler.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.base.BaseItem
import androidx.viewbinding.ViewBinding as ItemViewBinding
import app.ui.binding.context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.qualeren.app.R
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.enums.BookStepType
import app.binding.CharacterPictureDefaultBinding
import app.binding.CharacterPictureLargeBinding
import app.binding.StepItemBinding
import androidx.viewbinding.ViewBindings
import ru.rambler.libs.swipe_layout.SwipeLayout
import steps.StepsEventListener
import app.swipe.Swipeable as SwipeableItem
import visibility.setVisible
import java.util.Locale

class MultiTypeItem : BaseItem<ItemViewBinding>, SwipeableItem {
    override var itemId: Long
    /**
     * 0 is the default picture row, 1 the large picture row and anything else the step row; it is
     * set once by a constructor.
     */
    private val viewType: Int
    /**
     * A CharacterPicture for kinds 0 and 1, a Book for kind 2.
     */
    val item: Parcelable
    /**
     * For picture rows this holds the CharacterPictureEventListener that a tap reaches; for step
     * rows it holds the BookStepType.
     */
    val stepType: Any
    /**
     * For picture rows this holds the CharacterPictureSwipeListener; for step rows it holds the
     * StepsEventListener whose onStepSelected a tap calls.
     */
    val listener: Any
    /**
     * For picture rows this is the Glide RequestListener; for step rows it is the
     * StepsEventListener that receives onClearStep on a right swipe.
     */
    val descriptionListener: Any
    /**
     * Every constructor sets this to true, and isEnabled returns it.
     */
    private val enabled: Boolean

    /**
     * Builds the default-size picture row, kind 0.
     */
    constructor(
        characterPicture: CharacterPicture,
        listener: CharacterPictureEventListener,
        swipeListener: CharacterPictureSwipeListener
    ) : super() {
        viewType = 0
        item = characterPicture
        stepType = listener
        this.listener = swipeListener
        // Taken from the picture id, so two items for the same picture share an id.
        itemId = characterPicture.id
        enabled = true
        // Both callbacks return false, so Glide itself still sets the loaded drawable and handles
        // failures as usual.
        this.descriptionListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }
    }

    // The trailing byte only gives this constructor a signature distinct from the default one
    constructor(
        characterPicture: CharacterPicture,
        listener: CharacterPictureEventListener,
        swipeListener: CharacterPictureSwipeListener,
        marker: Byte
    ) : super() {
        // Kind 1 selects the large layout; all other fields are stored as in the default-size
        // constructor.
        viewType = 1
        item = characterPicture
        stepType = listener
        this.listener = swipeListener
        itemId = characterPicture.id
        enabled = true
        this.descriptionListener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }
    }

    /**
     * Builds a step row, kind 2, for one step of a book.
     */
    constructor(
        book: Book,
        bookStepType: BookStepType,
        createBookCallback: StepsEventListener,
        addFileCallback: StepsEventListener
    ) : super() {
        viewType = 2
        item = book
        this.stepType = bookStepType
        // createBookCallback receives taps as onStepSelected, and addFileCallback receives
        // right-swipe clears as onClearStep.
        listener = createBookCallback
        descriptionListener = addFileCallback
        // Taken from the step type's id, so two rows for the same step share an id.
        itemId = bookStepType.id
        enabled = true
    }

    /**
     * Every branch returns itemId, so this matches itemId for all kinds.
     */
    fun getId(): Long {
        return when (viewType) {
            0 -> {
                itemId
            }
            1 -> {
                itemId
            }
            else -> {
                itemId
            }
        }
    }

    /**
     * Every branch writes itemId, whatever the kind.
     */
    fun setId(id: Long) {
        when (viewType) {
            0 -> {
                itemId = id
            }
            1 -> {
                itemId = id
            }
            else -> {
                itemId = id
            }
        }
    }

    /**
     * Each kind reports its own id, so rows of one kind are only rebound with that kind's binding.
     */
    override val layoutId: Int get() {
        return when (viewType) {
            0 -> {
                R.id.characterPictureDefaultItem
            }
            1 -> {
                R.id.characterPictureLargeItem
            }
            else -> {
                R.id.stepItem
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemViewBinding {
        return when (viewType) {
            0 -> {
                // attachToRoot is false, so the list attaches the view itself.
                val view = inflater.inflate(R.layout.item_character_picture_default, parent, false)
                // Id of the first required child view that could not be found
                var missingId = R.id.imageViewDestinationAvatar
                val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewDestinationAvatar)
                if (avatar != null) {
                    missingId = R.id.layoutDestinationAvatar
                    // The card is only checked for presence and is not stored in the binding.
                    if (ViewBindings.findChildViewById<CardView>(view, R.id.layoutDestinationAvatar) != null) {
                        missingId = R.id.layoutMainContent
                        val mainContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutMainContent)
                        if (mainContent != null) {
                            missingId = R.id.textViewDestinationName
                            val name = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewDestinationName)
                            if (name != null) {
                                // The root must be a FrameLayout, or this cast throws.
                                return CharacterPictureDefaultBinding(view as FrameLayout, avatar, mainContent, name)
                            }
                        }
                    }
                }
                // Example: if the avatar, card and main content exist but textViewDestinationName
                // does not, the message names textViewDestinationName.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> {
                // Performs the same four checks as kind 0 on the large layout and returns the
                // large binding class.
                val view = inflater.inflate(R.layout.item_character_picture_large, parent, false)
                // Id of the first required child view that could not be found
                var missingId = R.id.imageViewDestinationAvatar
                val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewDestinationAvatar)
                if (avatar != null) {
                    missingId = R.id.layoutDestinationAvatar
                    if (ViewBindings.findChildViewById<CardView>(view, R.id.layoutDestinationAvatar) != null) {
                        missingId = R.id.layoutMainContent
                        val mainContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutMainContent)
                        if (mainContent != null) {
                            missingId = R.id.textViewDestinationName
                            val name = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewDestinationName)
                            if (name != null) {
                                return CharacterPictureLargeBinding(view as FrameLayout, avatar, mainContent, name)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // Nine child views are checked in order, and the first one missing ends the chain.
                val view = inflater.inflate(R.layout.item_step, parent, false)
                // Id of the first required child view that could not be found
                var missingId = R.id.imageViewProgress
                // imageViewProgress and layoutMainContent are only checked for presence; bind
                // reaches the progress image by id through a ConstraintSet.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageViewProgress) != null) {
                    missingId = R.id.layoutMain
                    val layoutMain = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutMain)
                    if (layoutMain != null) {
                        missingId = R.id.layoutMainContent
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutMainContent) != null) {
                            missingId = R.id.layoutRightSwipe
                            val layoutRightSwipe = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutRightSwipe)
                            if (layoutRightSwipe != null) {
                                missingId = R.id.layoutRightSwipeBackground
                                val layoutRightSwipeBackground =
                                    ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutRightSwipeBackground)
                                if (layoutRightSwipeBackground != null) {
                                    missingId = R.id.progressContainer
                                    val progressContainer =
                                        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.progressContainer)
                                    if (progressContainer != null) {
                                        missingId = R.id.swipeLayout
                                        val swipeLayout = ViewBindings.findChildViewById<SwipeLayout>(view, R.id.swipeLayout)
                                        if (swipeLayout != null) {
                                            missingId = R.id.textViewDescription
                                            val textViewDescription =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewDescription)
                                            if (textViewDescription != null) {
                                                missingId = R.id.textViewIndex
                                                val textViewIndex =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewIndex)
                                                if (textViewIndex != null) {
                                                    missingId = R.id.textViewName
                                                    val textViewName =
                                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textViewName)
                                                    if (textViewName != null) {
                                                        // The binding keeps the FrameLayout root and the
                                                        // seven views found above.
                                                        return StepItemBinding(
                                                            view as FrameLayout,
                                                            layoutMain,
                                                            layoutRightSwipe,
                                                            layoutRightSwipeBackground,
                                                            progressContainer,
                                                            swipeLayout,
                                                            textViewDescription,
                                                            textViewIndex,
                                                            textViewName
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
                // Example: if every view up to progressContainer is found but swipeLayout is
                // missing, missingId is swipeLayout and the message names it.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    /**
     * Each branch casts the binding to the class that createBinding returned for the same
     * viewType.
     */
    override fun bind(viewBinding: ItemViewBinding, payloads: List<Any>) {
        when (viewType) {
            0 -> {
                (viewBinding as CharacterPictureDefaultBinding).apply {
                    // In this layout the name view shows the picture's description.
                    val descriptionView = this.name
                    super.bind(this, payloads)
                    // The application context detaches the request from any screen lifecycle; a
                    // null imageRemote hands Glide a null model.
                    Glide
                        .with(this.context.applicationContext)
                        .load((item as CharacterPicture).imageRemote?.filePath)
                        .listener(descriptionListener as RequestListener<Drawable>)
                        .into(this.avatar)
                    // A blank description such as "  " passes false to setVisible; any other text
                    // passes true.
                    descriptionView.text = (item as CharacterPicture).description
                    descriptionView.setVisible((item as CharacterPicture).description.isBlank().not())
                    // The tap goes to the event listener stored in stepType, with this row's
                    // picture.
                    mainContent.setOnClickListener {
                        (stepType as CharacterPictureEventListener).onPictureSelected(item as CharacterPicture)
                    }
                }
            }
            // Same as kind 0, except that the description is set before the image request starts.
            1 -> {
                (viewBinding as CharacterPictureLargeBinding).apply {
                    super.bind(this, payloads)
                    val name: TextView = this.name
                    name.text = (item as CharacterPicture).description
                    name.setVisible((item as CharacterPicture).description.isBlank().not())
                    Glide
                        .with(this.context.applicationContext)
                        .load((item as CharacterPicture).imageRemote?.filePath)
                        .listener(descriptionListener as RequestListener<Drawable>)
                        .into(this.avatar)
                    mainContent.setOnClickListener {
                        (stepType as CharacterPictureEventListener).onPictureSelected((item as CharacterPicture))
                    }
                }
            }
            else -> {
                (viewBinding as StepItemBinding).apply {

                    // Kept as the container whose constraints the ConstraintSet below rewrites.
                    val contentContainer = progressContainer
                    super.bind(this, payloads)

                    val context = this.context

                    // Steps are shown counting from one, so a step type with id 0 displays "1".
                    this.textViewIndex.text = (stepType as BookStepType).id.plus(1L).toString()
                    this.textViewName.text = root.context.getString(stepType.nameRes)
                    val book = item as Book

                    // The step supplies the count (value), its limit and the progress used below.
                    val step = book.getStep(stepType)

                    // IDEA and CHARACTERS_LIST show only a count; the other listed types combine a
                    // count with a limit through steps_completion_format; any other step type gets
                    // empty text.
                    val stepValueString = when (stepType) {
                        BookStepType.IDEA -> {
                            // The first step.value picks the plural form and the second fills in
                            // the number, so in English a value of 1 picks the singular form and 5
                            // the plural.
                            context.resources.getQuantityString(
                                R.plurals.in_words,
                                step.value,
                                step.value
                            )
                        }
                        // This branch takes its limit from book.limitParagraphSummary, not from
                        // step.limit.
                        BookStepType.SHORT_DESCRIPTION -> {
                            context.resources.getQuantityString(
                                R.plurals.in_words,
                                step.value,
                                step.value
                            ).let {
                                // Locale.getDefault() sets the locale the arguments are formatted
                                // in, matching the device language.
                                String.format(
                                    Locale.getDefault(),
                                    context.getString(R.string.steps_completion_format),
                                    it,
                                    book.limitParagraphSummary
                                )
                            }
                        }
                        // EXTENDED_SUMMARY and SUMMARY both pair a word count with step.limit.
                        BookStepType.EXTENDED_SUMMARY -> {
                            context.resources.getQuantityString(
                                R.plurals.in_words,
                                step.value,
                                step.value
                            ).let { valueString ->
                                String.format(
                                    Locale.getDefault(),
                                    context.getString(R.string.steps_completion_format),
                                    valueString,
                                    step.limit
                                )
                            }
                        }
                        BookStepType.SUMMARY -> {
                            context.resources.getQuantityString(
                                R.plurals.in_words,
                                step.value,
                                step.value
                            ).let { valueString ->
                                String.format(
                                    Locale.getDefault(),
                                    context.getString(R.string.steps_completion_format),
                                    valueString,
                                    step.limit
                                )
                            }
                        }

                        // Counts characters with no limit attached.
                        BookStepType.CHARACTERS_LIST -> {
                            context.resources.getQuantityString(
                                R.plurals.characters,
                                step.value,
                                step.value
                            )
                        }
                        // CHARACTER_DESCRIPTIONS and DETAILED_CHARACTER_DESCRIPTIONS both pair a
                        // character count with step.limit.
                        BookStepType.CHARACTER_DESCRIPTIONS -> {
                            context.resources.getQuantityString(
                                R.plurals.characters,
                                step.value,
                                step.value
                            ).let {
                                String.format(
                                    Locale.getDefault(),
                                    context.getString(R.string.steps_completion_format),
                                    it,
                                    step.limit
                                )
                            }
                        }
                        BookStepType.DETAILED_CHARACTER_DESCRIPTIONS -> {
                            context.resources.getQuantityString(
                                R.plurals.characters,
                                step.value,
                                step.value
                            ).let {
                                String.format(
                                    Locale.getDefault(),
                                    context.getString(R.string.steps_completion_format),
                                    it,
                                    step.limit
                                )
                            }
                        }
                        // SCENES_LIST and SCENE_DESCRIPTIONS both pair a scene count with
                        // step.limit.
                        BookStepType.SCENES_LIST -> {
                            context.resources.getQuantityString(R.plurals.scenes, step.value, step.value).let {
                                String.format(
                                    Locale.getDefault(),
                                    context.getString(R.string.steps_completion_format),
                                    it,
                                    step.limit
                                )
                            }
                        }
                        BookStepType.SCENE_DESCRIPTIONS -> {
                            context.resources.getQuantityString(R.plurals.scenes, step.value, step.value).let {
                                String.format(
                                    Locale.getDefault(),
                                    context.getString(R.string.steps_completion_format),
                                    it,
                                    step.limit
                                )
                            }
                        }
                        else -> ""
                    }

                    this.textViewDescription.text = stepValueString

                    // The progress image takes the step's progress as its share of the container width
                    val constraintSet = ConstraintSet()
                    // clone copies every current constraint of the container, so applyTo below
                    // rewrites only the progress image's width; a set built without clone would
                    // drop the other constraints.
                    constraintSet.clone(contentContainer)
                    // ConstraintLayout reads widthPercent as a fraction of the parent width, so
                    // 0.25 gives a quarter of the container.
                    constraintSet.getConstraint(R.id.imageViewProgress).layout.widthPercent =
                        step.progress.toFloat()
                    constraintSet.applyTo(contentContainer)

                    this.swipeLayout.apply {
                        // A recycled view may still be swiped open from an earlier item, so it is
                        // closed before the new handler is set.
                        reset()
                        setOnSwipeListener(
                            object : SwipeLayout.OnSwipeListener {
                                // The clear runs from the begin-swipe callback, and only for a
                                // swipe toward the right; a swipe toward the left does nothing.
                                override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                                    if (moveToRight) {
                                        (descriptionListener as StepsEventListener).onClearStep(stepType as BookStepType)
                                    }
                                }

                                // The clamp and sticky-edge callbacks do nothing.
                                override fun onSwipeClampReached(
                                    swipeLayout: SwipeLayout,
                                    moveToRight: Boolean
                                ) {
                                }

                                override fun onLeftStickyEdge(
                                    swipeLayout: SwipeLayout,
                                    moveToRight: Boolean
                                ) {
                                }

                                override fun onRightStickyEdge(
                                    swipeLayout: SwipeLayout,
                                    moveToRight: Boolean
                                ) {
                                }

                            }
                        )
                    }

                    // A tap passes this row's step type to onStepSelected on the listener stored
                    // in listener.
                    this.layoutMain.setOnClickListener {
                        (listener as StepsEventListener).onStepSelected(stepType as BookStepType)
                    }
                }
            }
        }
    }

    /**
     * Step rows close their swipe layout so a recycled view does not show up swiped open, and they
     * do not call super.unbind; picture rows go to super.unbind.
     */
    override fun unbind(viewBinding: ItemViewBinding) {
        when (viewType) {
            2 -> {
                (viewBinding as StepItemBinding).apply {
                    this.swipeLayout.reset()
                }
            }
            else -> {
                super.unbind(viewBinding)
            }
        }
    }

    /**
     * Only step rows, kind 2, allow swiping.
     */
    override fun isSwipeEnabled(): Boolean = viewType == 2

    /**
     * Every branch returns enabled. The setter discards the value it is given, so isEnabled stays
     * at the true set by the constructors.
     */
    override var isEnabled: Boolean set(value) {} get() {
        return when (viewType) {
            0 -> {
                enabled
            }
            1 -> {
                enabled
            }
            else -> {
                enabled
            }
        }
    }
}
