/*
 * Shows one WorldFeature as a row that can be swiped to one side only. bind fills the name, icon
 * and a summary of section titles, styles the delete area by whether the feature is custom, and
 * attaches swipe and click listeners. unbind detaches those listeners and turns swiping off, so
 * each bind must restore it. createBinding builds the ItemWorldFeatureBinding that bind casts to,
 * and the feature's id serves as the stable item id.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.qualeren.app.R
import com.qualeren.domain.model.enums.world.WorldFeatureSectionType
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature

import java.util.Locale

import ru.rambler.libs.swipe_layout.SwipeLayout

import app.binding.ItemWorldFeatureBinding
import com.yariksoffice.lingver.Lingver
import androidx.core.content.ContextCompat
import app.support.MixedRoleHolder
import app.ui.base.BaseItem
import app.ui.click.ActionClickListener
import app.ui.stable.StableIdProvider
import app.util.findChildView

class WorldFeatureItem(
    val worldFeature: WorldFeature,
    val listener: (WorldFeature) -> Unit
) : BaseItem<ViewBinding>(), StableIdProvider {

    override var itemId: Long = worldFeature.id

    override val hasStableIds: Boolean = true

    override val layoutId: Int
        get() = R.id.worldFeatureItem

    override fun bind(binding: ViewBinding, payloads: List<Any>) = with(binding as ItemWorldFeatureBinding) {
        super.bind(binding, payloads)

        val context = root.context

        worldFeature.run {
            // Custom features show their own title; every other type shows the string resource
            // tied to its type.
            textViewName.text = if (type == WorldFeatureType.CUSTOM) title else {
                context.getString(type.nameResId)
            }

            icon.setImageResource(type.iconResId)

            // Custom sections keep their title even when it is blank, while other sections fall
            // back to their type's name when the title is blank. Each title then gets a suffix,
            // and the titles are joined with single spaces, so "Rivers" and "Towns" become
            // "Rivers. Towns.". The ideographic stop is used only when the Lingver locale equals
            // Locale.SIMPLIFIED_CHINESE exactly, so other Chinese locales get '.'. An empty
            // section list yields empty text.
            textViewInfo.text = sections.map { section ->
                if (section.worldFeatureSectionType == WorldFeatureSectionType.CUSTOM) {
                    section.title
                } else {
                    section.title.ifBlank { context.getString(section.worldFeatureSectionType.nameResId) }
                }
            }.joinToString(
                separator = " ",
                // each title ends with a full stop, the ideographic one for simplified Chinese
                transform = CharSuffixFunction(
                    if (Lingver.getInstance().getLocale() == Locale.SIMPLIFIED_CHINESE) '。' else '.'
                )
            )

            // Custom features get a red background with a delete icon, and others get gray with a
            // hide icon. Both branches set both views, so the look never depends on what an
            // earlier bind left.
            if (type == WorldFeatureType.CUSTOM) {
                deleteBackground.run {
                    this.context?.let {
                        imageTintList = ContextCompat.getColorStateList(it, R.color.colorRed)
                    }
                }
                deleteIcon.setImageResource(R.drawable.ic_delete)

            } else {
                deleteBackground.run {
                    this.context?.let {
                        imageTintList = ContextCompat.getColorStateList(it, R.color.colorGray)
                    }
                }
                deleteIcon.setImageResource(R.drawable.ic_hide)
            }

            swipeLayout.run {
                // Only the right swipe is enabled. unbind disables both directions, so these flags
                // must be set on every bind.
                setLeftSwipeEnabled(false)
                setRightSwipeEnabled(true)
                b()
                setOnSwipeListener(MixedRoleHolder(this, this@WorldFeatureItem, worldFeature, 5, false))
            }

            layoutMain.run {
                // The click listener receives the feature itself, and long clicks go to a
                // ConsumeLongClickListener.
                setOnClickListener(ActionClickListener(10, this@WorldFeatureItem, worldFeature))
                setOnLongClickListener(ConsumeLongClickListener())
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.item_world_feature, parent, false)
        // missingId is set before each lookup, so the throw after the run block names the first
        // view not found; a complete lookup returns the binding from inside the block.
        var missingId = R.id.deleteBackground
        // Stops at the first missing view and reports its id below
        run {
            val deleteBackground = findChildView(R.id.deleteBackground, view) as AppCompatImageView? ?: return@run
            missingId = R.id.deleteIcon
            val deleteIcon = findChildView(R.id.deleteIcon, view) as AppCompatImageView? ?: return@run
            missingId = R.id.icon
            val icon = findChildView(R.id.icon, view) as AppCompatImageView? ?: return@run
            missingId = R.id.layoutLeftSwipe
            val layoutLeftSwipe = findChildView(R.id.layoutLeftSwipe, view) as FrameLayout? ?: return@run
            missingId = R.id.layoutLeftSwipeBackground
            val layoutLeftSwipeBackground =
                findChildView(R.id.layoutLeftSwipeBackground, view) as FrameLayout? ?: return@run
            missingId = R.id.layoutMain
            val layoutMain = findChildView(R.id.layoutMain, view) as FrameLayout? ?: return@run
            missingId = R.id.layoutMainContent
            // layoutMainContent must exist, but it is not stored in the binding.
            findChildView(R.id.layoutMainContent, view) as ConstraintLayout? ?: return@run
            missingId = R.id.layoutRightSwipe
            val layoutRightSwipe = findChildView(R.id.layoutRightSwipe, view) as FrameLayout? ?: return@run
            missingId = R.id.layoutRightSwipeBackground
            val layoutRightSwipeBackground =
                findChildView(R.id.layoutRightSwipeBackground, view) as FrameLayout? ?: return@run
            missingId = R.id.swipeLayout
            val swipeLayout = findChildView(R.id.swipeLayout, view) as SwipeLayout? ?: return@run
            missingId = R.id.textViewInfo
            val textViewInfo = findChildView(R.id.textViewInfo, view) as AppCompatTextView? ?: return@run
            missingId = R.id.textViewName
            val textViewName = findChildView(R.id.textViewName, view) as AppCompatTextView? ?: return@run
            return ItemWorldFeatureBinding(
                view as FrameLayout,
                deleteBackground,
                deleteIcon,
                icon,
                layoutLeftSwipe,
                layoutLeftSwipeBackground,
                layoutMain,
                layoutRightSwipe,
                layoutRightSwipeBackground,
                swipeLayout,
                textViewInfo,
                textViewName
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * After b(), both swipe directions are turned off and the click handlers are cleared, so an
     * unbound row stays inert until the next bind.
     */
    override fun unbind(binding: ViewBinding) {
        binding as ItemWorldFeatureBinding

        binding.swipeLayout.run {
            b()
            setLeftSwipeEnabled(false)
            setRightSwipeEnabled(false)
        }

        binding.layoutMain.run {
            setOnClickListener(null)
            setOnLongClickListener(null)
        }
    }

}
