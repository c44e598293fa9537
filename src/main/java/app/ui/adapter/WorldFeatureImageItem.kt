/*
 * Shows an image element of a world feature section as a swipeable list row. createBinding
 * inflates the row and requires seven child views before it builds the binding. bind then loads
 * the element's remote image with Glide and switches between the image and an empty-state view
 * depending on whether a file path exists. It also attaches a swipe listener and a click listener,
 * and both receive this item. The element's id serves as the row's stable id, and the element
 * itself is exposed through WorldFeatureSectionProvider.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.app.binding.PersonalityFeatureTypeDao
import app.ui.binding.context
import app.callback.SwitchClickListener
import app.ui.base.BaseItem
import androidx.recyclerview.widget.RecyclerView
import app.support.SwipeActionListener
import visibility.setVisible
import app.util.findChildView
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import ru.rambler.libs.swipe_layout.SwipeLayout

class WorldFeatureImageItem(
    private val sectionElement: WorldFeatureSectionElement,
    val feature: (RecyclerView.ViewHolder) -> Unit,
    val callback: (WorldFeatureSectionElement) -> Unit,
) :
    BaseItem<PersonalityFeatureTypeDao>(), WorldFeatureSectionProvider {

    /**
     * Starts as the element's id; itemId reads it and can overwrite it.
     */
    var stableId: Long = sectionElement.id
    val enabled = true

    val element get() = sectionElement

    override fun getSectionElement() = sectionElement

    /**
     * Starts true from enabled but can be changed later, since it is a var.
     */
    override var isEnabled: Boolean = enabled

    override fun bind(binding: PersonalityFeatureTypeDao, payloads: List<Any>) {
        super.bind(binding, payloads)
        with(binding) {
            swipeLayout.b()
            // A new listener is attached on every bind, so a reused row reports swipes for the
            // item bound most recently.
            swipeLayout.setOnSwipeListener(SwipeActionListener(7, swipeLayout, this@WorldFeatureImageItem))
            // With a null file path, Glide receives a null model, and the row relies on the
            // visibility switch below to show zeroView instead.
            Glide.with(binding.context.applicationContext)
                .load(sectionElement.imageRemote?.filePath)
                .into(imageView)
            // zeroView is shown only when the path is null, and imageView only when it is not.
            zeroView.setVisible(sectionElement.imageRemote?.filePath == null)
            imageView.setVisible(sectionElement.imageRemote?.filePath != null)
            // Tapping the avatar card hands this item to SwitchClickListener together with 26.
            layoutDestinationAvatar.setOnClickListener(
                SwitchClickListener(this@WorldFeatureImageItem, 26)
            )
        }
    }

    override var itemId: Long
        get() = stableId
        set(id) {
            stableId = id
        }

    override val layoutId: Int
        get() = R.id.worldFeatureSectionElementImageItem

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): PersonalityFeatureTypeDao {
        // Lookups run in a fixed order and missingId moves ahead of each one, so the exception
        // names the first absent view.
        val view = inflater.inflate(R.layout.item_world_feature_section_element_image, parent, false)
        // Id of the child view checked last, reported when it is missing
        var missingId = R.id.imageView
        val imageView = findChildView(R.id.imageView, view) as AppCompatImageView?
        if (imageView != null) {
            missingId = R.id.layoutDestinationAvatar
            val layoutDestinationAvatar = findChildView(R.id.layoutDestinationAvatar, view) as CardView?
            if (layoutDestinationAvatar != null) {
                missingId = R.id.layoutMain
                val layoutMain = findChildView(R.id.layoutMain, view) as FrameLayout?
                if (layoutMain != null) {
                    missingId = R.id.layoutRightSwipe
                    val layoutRightSwipe = findChildView(R.id.layoutRightSwipe, view) as FrameLayout?
                    if (layoutRightSwipe != null) {
                        missingId = R.id.layoutRightSwipeBackground
                        val layoutRightSwipeBackground =
                            findChildView(R.id.layoutRightSwipeBackground, view) as FrameLayout?
                        if (layoutRightSwipeBackground != null) {
                            // The inflated root has to be a FrameLayout. It is cast only after the
                            // first five children are found, and it is passed to the binding in
                            // two argument positions.
                            val root = view as FrameLayout
                            missingId = R.id.swipeLayout
                            val swipeLayout = findChildView(R.id.swipeLayout, view) as SwipeLayout?
                            if (swipeLayout != null) {
                                missingId = R.id.zeroView
                                val zeroView = findChildView(R.id.zeroView, view) as LinearLayoutCompat?
                                if (zeroView != null) {
                                    return PersonalityFeatureTypeDao(
                                        root,
                                        imageView,
                                        layoutDestinationAvatar,
                                        layoutMain,
                                        layoutRightSwipe,
                                        layoutRightSwipeBackground,
                                        root,
                                        swipeLayout,
                                        zeroView,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Unbinding repeats the same swipeLayout call that bind starts with, so a recycled row goes
     * through it both when it is released and when it is bound again.
     */
    override fun unbind(binding: PersonalityFeatureTypeDao) {
        with(binding) {
            swipeLayout.b()
        }
    }


}
