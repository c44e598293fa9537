/*
 * Builds list rows for several kinds of feature model, chosen by a numeric type that the
 * constructor in use fixes. That type drives every step. layoutId picks the row id, and
 * createBinding inflates and checks the matching layout. bind casts model to the expected class,
 * fills the name and wires swipe and click listeners, and unbind resets the swipe layout for the
 * swipeable kinds. The listener's declared type selects the constructor as much as the model does.
 * An appearance type with a FeatureTypeSelectListener becomes a simple-text row (4); with an
 * AppearanceTypeListener it becomes type 0.
 */
package app.ui.adapter

import android.view.View
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.SwitchClickListener
import app.binding.ItemAppearanceTypeBinding
import app.binding.PersonalityTypeBinding
import app.binding.RelationTypeBinding
import app.binding.SimpleTextBinding
import app.binding.WorldFeatureVisibilityBinding
import androidx.viewbinding.ViewBinding as ItemViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.click.ActionClickListener
import app.ui.base.BaseItem
import app.support.SwipeListener
import app.swipe.Swipeable
import app.ui.appearance.AppearanceTypeListener
import app.ui.groups.BookGroupListener
import app.ui.main.WorldFeatureListener
import app.ui.personality.PersonalityTypeListener
import app.ui.relation.RelationTypeListener
import app.ui.select.FeatureTypeSelectListener
import app.ui.binding.context
import com.qualeren.app.R
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.world.WorldFeature
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * Implements Swipeable, but isSwipeEnabled answers for the item as a whole, whatever its type.
 */
class FeatureTypeItem : BaseItem<ItemViewBinding>, Swipeable {

    /**
     * Types 0 and 1 share one id and one binding class. Every value above 4 maps to the
     * world-feature row, and from the constructors only 5 reaches that branch.
     */
    override val layoutId: Int
        get() = when (type) {
            0 -> R.id.appearanceTypeItem
            1 -> R.id.appearanceTypeItem
            2 -> R.id.personalityTypeItem
            3 -> R.id.relationTypeItem
            4 -> R.id.simpleTextItem
            else -> R.id.worldFeatureVisibilityItem
        }

    /**
     * Always true, because isSwipeable is a val set to true. Per-row swiping is only switched in
     * bind, for type 2.
     */
    override fun isSwipeEnabled(): Boolean {
        return isSwipeable
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemViewBinding {
        return when (type) {
            // Appearance types and book groups share this layout; bind tells them apart by type.
            0 -> ItemAppearanceTypeBinding.inflate(inflater, parent)
            1 -> ItemAppearanceTypeBinding.inflate(inflater, parent)
            2 -> {
                val view = inflater.inflate(R.layout.item_personality_type, parent, false)
                // missingId moves forward before each lookup, so when a view is absent the
                // exception names the first one not found, in this order.
                var missingId = R.id.layoutMain
                val layoutMain = ViewBindings.findChildViewById<View>(view, R.id.layoutMain) as FrameLayout?
                if (layoutMain != null) {
                    missingId = R.id.layoutMainContent
                    // layoutMainContent is only checked for presence; it is not handed to
                    // PersonalityTypeBinding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.layoutMainContent) as LinearLayout?) != null) {
                        missingId = R.id.layoutRightSwipe
                        val layoutRightSwipe = ViewBindings.findChildViewById<View>(view, R.id.layoutRightSwipe) as FrameLayout?
                        if (layoutRightSwipe != null) {
                            missingId = R.id.layoutRightSwipeBackground
                            val layoutRightSwipeBackground =
                                ViewBindings.findChildViewById<View>(view, R.id.layoutRightSwipeBackground) as FrameLayout?
                            if (layoutRightSwipeBackground != null) {
                                missingId = R.id.swipeLayout
                                val swipeLayout = ViewBindings.findChildViewById<View>(view, R.id.swipeLayout) as SwipeLayout?
                                if (swipeLayout != null) {
                                    missingId = R.id.textViewName
                                    val textViewName =
                                        ViewBindings.findChildViewById<View>(view, R.id.textViewName) as AppCompatTextView?
                                    if (textViewName != null) {
                                        // The root must be a FrameLayout, or this cast throws
                                        // ClassCastException instead of the NullPointerException
                                        // below.
                                        return PersonalityTypeBinding(
                                            view as FrameLayout, layoutMain, layoutRightSwipe,
                                            layoutRightSwipeBackground, swipeLayout, textViewName
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            3 -> {
                val view = inflater.inflate(R.layout.item_relation_type, parent, false)
                // Same check chain as type 2, except that the indicator image is checked first and
                // passed to the binding.
                var missingId = R.id.imageViewIndicator
                val imageViewIndicator =
                    ViewBindings.findChildViewById<View>(view, R.id.imageViewIndicator) as AppCompatImageView?
                if (imageViewIndicator != null) {
                    missingId = R.id.layoutMain
                    val layoutMain = ViewBindings.findChildViewById<View>(view, R.id.layoutMain) as FrameLayout?
                    if (layoutMain != null) {
                        missingId = R.id.layoutMainContent
                        if ((ViewBindings.findChildViewById<View>(view, R.id.layoutMainContent) as LinearLayout?) != null) {
                            missingId = R.id.layoutRightSwipe
                            val layoutRightSwipe =
                                ViewBindings.findChildViewById<View>(view, R.id.layoutRightSwipe) as FrameLayout?
                            if (layoutRightSwipe != null) {
                                missingId = R.id.layoutRightSwipeBackground
                                val layoutRightSwipeBackground =
                                    ViewBindings.findChildViewById<View>(view, R.id.layoutRightSwipeBackground) as FrameLayout?
                                if (layoutRightSwipeBackground != null) {
                                    missingId = R.id.swipeLayout
                                    val swipeLayout =
                                        ViewBindings.findChildViewById<View>(view, R.id.swipeLayout) as SwipeLayout?
                                    if (swipeLayout != null) {
                                        missingId = R.id.textViewName
                                        val textViewName =
                                            ViewBindings.findChildViewById<View>(view, R.id.textViewName) as AppCompatTextView?
                                        if (textViewName != null) {
                                            return RelationTypeBinding(
                                                view as FrameLayout, imageViewIndicator, layoutMain,
                                                layoutRightSwipe, layoutRightSwipeBackground, swipeLayout,
                                                textViewName
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            4 -> {
                val view = inflater.inflate(R.layout.item_simple_text, parent, false)
                // Checks icon, then layoutMainContent, then textViewName; this layout keeps
                // layoutMainContent in its binding.
                var missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
                if (icon != null) {
                    missingId = R.id.layoutMainContent
                    val layoutMainContent = ViewBindings.findChildViewById<View>(view, R.id.layoutMainContent) as LinearLayout?
                    if (layoutMainContent != null) {
                        missingId = R.id.textViewName
                        val textViewName = ViewBindings.findChildViewById<View>(view, R.id.textViewName) as AppCompatTextView?
                        if (textViewName != null) {
                            return SimpleTextBinding(view as FrameLayout, icon, layoutMainContent, textViewName)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                val view = inflater.inflate(R.layout.item_world_feature_visibility, parent, false)
                var missingId = R.id.checkbox
                // The checkbox is checked first. The root is then cast to ConstraintLayout and
                // passed as two of the binding's arguments.
                val checkbox = ViewBindings.findChildViewById<View>(view, R.id.checkbox) as AppCompatCheckBox?
                if (checkbox != null) {
                    val layout = view as ConstraintLayout
                    val textViewBookTitle =
                        ViewBindings.findChildViewById<View>(view, R.id.textViewBookTitle) as AppCompatTextView?
                    if (textViewBookTitle != null) {
                        return WorldFeatureVisibilityBinding(layout, checkbox, layout, textViewBookTitle)
                    }
                    // Set only after the title lookup fails, so the message names the title rather
                    // than the checkbox.
                    missingId = R.id.textViewBookTitle
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * Each branch casts both the binding and model. The constructors pair each type with its model
     * class, so the casts hold as long as those pairings do.
     */
    override fun bind(viewBinding: ItemViewBinding, payloads: List<Any>) {
        super.bind(viewBinding, payloads)
        when (type) {
            0 -> (viewBinding as ItemAppearanceTypeBinding).also { binding ->
                binding.nameView.text =
                    (model as AppearanceFeatureType).getLocalizedName(binding.context)

                val swipeLayout = binding.swipeLayout
                swipeLayout.b()
                // Each row kind passes its own numeric code with this item; types 2 and 3 share
                // SwipeListener code 6.
                swipeLayout.setOnSwipeListener(SwipeListener(3, swipeLayout, this))

                binding.mainLayout.setOnClickListener(SwitchClickListener(this, 8))
            }
            1 -> (viewBinding as ItemAppearanceTypeBinding).also { binding ->
                binding.nameView.text = (model as BookGroup).name

                val swipeLayout = binding.swipeLayout
                swipeLayout.b()
                swipeLayout.setOnSwipeListener(SwipeListener(5, swipeLayout, this))

                binding.mainLayout.setOnClickListener(SwitchClickListener(this, 18))
            }
            2 -> (viewBinding as PersonalityTypeBinding).also { binding ->
                binding.nameView.text =
                    (model as PersonalityFeatureType).getLocalizedName(binding.context)

                val swipeLayout = binding.swipeLayout
                // Only personality rows turn swiping off when no listener was given; the other
                // kinds never call setSwipeEnabled here.
                swipeLayout.setSwipeEnabled(onSwipeListener != null)
                swipeLayout.b()
                swipeLayout.setOnSwipeListener(SwipeListener(6, swipeLayout, this))

                binding.layoutMainContent.setOnClickListener(SwitchClickListener(this, 20))
            }
            3 -> (viewBinding as RelationTypeBinding).also { binding ->
                val relationType = model as RelationFeatureType
                binding.nameView.text = relationType.getLocalizedName(binding.context)
                // SRC_IN replaces the indicator image's colours with relationType.color while
                // keeping its shape.
                binding.indicator.setColorFilter(
                    relationType.color,
                    PorterDuff.Mode.SRC_IN
                )

                val swipeLayout = binding.swipeLayout
                swipeLayout.b()
                swipeLayout.setOnSwipeListener(SwipeListener(6, swipeLayout, this))

                binding.mainLayout.setOnClickListener(SwitchClickListener(this, 21))
                // Relation rows are the only kind here with a long-click listener.
                binding.mainLayout.setOnLongClickListener(ContentsHolder(this, 1))
            }
            4 -> (viewBinding as SimpleTextBinding).also { binding ->
                val featureType = model
                // A type 4 model that is not an AppearanceFeatureType is cast to
                // PersonalityFeatureType, so any other class throws ClassCastException here. The
                // same test picks the icon below.
                binding.textView.text = if (featureType is AppearanceFeatureType) {
                    featureType.getLocalizedName(binding.root.context)
                } else {
                    (featureType as PersonalityFeatureType).getLocalizedName(binding.root.context)
                }

                if (featureType is AppearanceFeatureType) {
                    binding.icon.setImageResource(R.drawable.ic_fingerprint)
                } else {
                    binding.icon.setImageResource(R.drawable.ic_puzzle)
                }

                binding.mainContent.setOnClickListener(SwitchClickListener(this, 24))
            }
            else -> (viewBinding as WorldFeatureVisibilityBinding).also { binding ->
                val worldFeature = model as WorldFeature
                binding.title.text = binding.root.context.getString(worldFeature.type.nameResId)
                // The checkbox shows visibility: a feature with isHidden false is checked, one
                // with isHidden true is not.
                binding.checkbox.isChecked = !worldFeature.isHidden

                // The whole row is the click target, and the listener also receives the binding.
                binding.layoutRoot.setOnClickListener(ActionClickListener(11, binding, this))
            }
        }
    }

    /**
     * Kinds 0 to 3 call b() on their swipe layout and skip super.unbind; only types 4 and 5 reach
     * the base implementation.
     */
    override fun unbind(viewBinding: ItemViewBinding) {
        when (type) {
            0 -> (viewBinding as ItemAppearanceTypeBinding).also { binding ->
                binding.swipeLayout.b()
            }
            1 -> (viewBinding as ItemAppearanceTypeBinding).also { binding ->
                binding.swipeLayout.b()
            }
            2 -> (viewBinding as PersonalityTypeBinding).also { binding ->
                binding.swipeLayout.b()
            }
            3 -> (viewBinding as RelationTypeBinding).also { binding ->
                binding.swipeLayout.b()
            }
            else -> super.unbind(viewBinding)
        }
    }

    // 0 appearance type, 1 book group, 2 personality type, 3 relation type,
    // 4 appearance or personality type shown as simple text, 5 world feature.
    override val type: Int

    /**
     * The domain object for the row; the constructors keep its runtime class matched to type.
     */
    val model: Any

    /**
     * Typed Any? because each constructor takes a different listener interface. In this class it
     * is only tested for null, in the type 2 bind.
     */
    val onSwipeListener: Any?

    override var itemId: Long

    val isSwipeable: Boolean = true

    /**
     * World features use type 5. As in every constructor, itemId is the model's own id.
     */
    constructor(featureType: WorldFeature, onSwipeListener: WorldFeatureListener?) : super() {
        this.type = 5
        this.model = featureType
        this.onSwipeListener = onSwipeListener
        this.itemId = featureType.id
    }

    /**
     * Book groups use type 1 and reuse the appearance layout and binding.
     */
    constructor(featureType: BookGroup, onSwipeListener: BookGroupListener?) : super() {
        this.type = 1
        this.model = featureType
        this.onSwipeListener = onSwipeListener
        this.itemId = featureType.id
    }

    /**
     * Accepts Any so one row kind can show either appearance or personality types. itemId comes
     * from whichever of the two it is; any other class throws ClassCastException.
     */
    constructor(featureType: Any, onSwipeListener: FeatureTypeSelectListener?) : super() {
        this.type = 4
        this.model = featureType
        this.onSwipeListener = onSwipeListener
        this.itemId = if (featureType is AppearanceFeatureType) {
            featureType.id
        } else {
            (featureType as PersonalityFeatureType).id
        }
    }

    /**
     * Appearance types get type 0. The same model paired with a FeatureTypeSelectListener goes
     * through the Any overload instead.
     */
    constructor(featureType: AppearanceFeatureType, onSwipeListener: AppearanceTypeListener?) : super() {
        this.type = 0
        this.model = featureType
        this.onSwipeListener = onSwipeListener
        this.itemId = featureType.id
    }

    /**
     * Personality types use type 2, the only kind whose swipe a null listener switches off.
     */
    constructor(featureType: PersonalityFeatureType, onSwipeListener: PersonalityTypeListener?) : super() {
        this.type = 2
        this.model = featureType
        this.onSwipeListener = onSwipeListener
        this.itemId = featureType.id
    }

    /**
     * Relation types use type 3 and share SwipeListener code 6 with personality types.
     */
    constructor(featureType: RelationFeatureType, onSwipeListener: RelationTypeListener?) : super() {
        this.type = 3
        this.model = featureType
        this.onSwipeListener = onSwipeListener
        this.itemId = featureType.id
    }

}
