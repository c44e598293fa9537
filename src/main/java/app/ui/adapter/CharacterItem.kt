/*
 * Shows one book character as a swipeable list row with a name, a description and an avatar.
 * createBinding inflates the row and checks every view it needs, including two layouts it only
 * verifies and does not keep. bind fills the texts, loads the avatar with Glide and installs the
 * swipe and click listeners. unbind disables right swipe and removes the click listeners, so a
 * recycled row stops reacting on behalf of this character.
 */
package app.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CharacterBinding2
import app.callback.SwitchClickListener
import app.ui.binding.context
import app.ui.base.BaseItem
import app.listener.ClickListenerSuper
import app.support.SwipeListener
import app.swipe.Swipeable
import androidx.viewbinding.ViewBindings
import visibility.setVisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.domain.model.BookCharacter
import ru.rambler.libs.swipe_layout.SwipeLayout
import java.util.Locale

class CharacterItem(
    val character: BookCharacter,
    val listener: ClickListenerSuper
) : BaseItem<ViewBinding>(), Swipeable {

    /**
     * The character's id also serves as the stable item id.
     */
    override var itemId: Long = character.id

    override val layoutId: Int get() {
        return R.id.characterItem
    }

    /**
     * Always true, so every character row can be swiped.
     */
    override fun isSwipeEnabled(): Boolean {
        return true
    }

    override fun bind(binding: ViewBinding, payloads: List<Any>) {
        // The cast throws ClassCastException if another item's binding is passed in.
        binding as CharacterBinding2
        // layoutMain is the view that receives the click and long-click listeners below.
        val mainView = binding.layoutMain
        super.bind(binding, payloads)
        binding.textViewName.text =
            if (character.name.isBlank())
                String.format(Locale.getDefault(), "%s %d",
                    binding.context.getString(R.string.character), character.id)
            else character.name
        binding.textViewRole.apply {
            // setVisible receives false for a blank or whitespace-only description; the text is
            // assigned in either case.
            setVisible(!character.descripton.isBlank())
            text = character.descripton
        }

        // Glide is given the application context, so the request is tied to the application's
        // lifecycle and not to an activity's.
        Glide.with(binding.context.applicationContext).load(character.avatar?.filePath)
            .centerCrop()
            .placeholder(R.drawable.placeholder_photo)
            .into(binding.imageViewAvatar)

        binding.swipeLayout.apply {
            // Right swipe is enabled here and disabled in unbind, so the setting follows the row's
            // bound state.
            setRightSwipeEnabled(true)
            b()
            setOnSwipeListener(SwipeListener(5, this, this@CharacterItem))
        }
        mainView.setOnClickListener(SwitchClickListener(this, 13))

        mainView.setOnLongClickListener(ConsumeLongClickListener())
    }

    override fun unbind(binding: ViewBinding) {
        binding as CharacterBinding2
        binding.swipeLayout.apply {
            b()
            setRightSwipeEnabled(false)
        }
        binding.layoutMain.apply {
            // Clearing the listeners stops a recycled row from invoking listeners created for this
            // item.
            setOnClickListener(null)
            setOnLongClickListener(null)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(
            R.layout.item_character,
            parent,
            false
        )
        // id names the view under lookup, so the exception reports the first missing one.
        var id = R.id.imageViewAvatar
        val imageViewAvatar = ViewBindings.findChildViewById<View>(view, R.id.imageViewAvatar) as AppCompatImageView?
        if (imageViewAvatar != null) {
            id = R.id.layoutAvatar
            // layoutAvatar and layoutMainContent are only checked for presence; neither is passed
            // to CharacterBinding2.
            if (ViewBindings.findChildViewById<View>(view, R.id.layoutAvatar) as CardView? != null) {
                id = R.id.layoutMain
                val layoutMain = ViewBindings.findChildViewById<View>(view, R.id.layoutMain) as FrameLayout?
                if (layoutMain != null) {
                    id = R.id.layoutMainContent
                    if (ViewBindings.findChildViewById<View>(view, R.id.layoutMainContent) as ConstraintLayout? != null) {
                        id = R.id.layoutRightSwipe
                        val layoutRightSwipe = ViewBindings.findChildViewById<View>(view, R.id.layoutRightSwipe) as FrameLayout?
                        if (layoutRightSwipe != null) {
                            id = R.id.layoutRightSwipeBackground
                            val layoutRightSwipeBackground =
                                ViewBindings.findChildViewById<View>(view, R.id.layoutRightSwipeBackground) as FrameLayout?
                            if (layoutRightSwipeBackground != null) {
                                id = R.id.swipeLayout
                                val swipeLayout = ViewBindings.findChildViewById<View>(view, R.id.swipeLayout) as SwipeLayout?
                                if (swipeLayout != null) {
                                    id = R.id.textViewName
                                    val textViewName =
                                        ViewBindings.findChildViewById<View>(view, R.id.textViewName) as AppCompatTextView?
                                    if (textViewName != null) {
                                        id = R.id.textViewRole
                                        val textViewRole =
                                            ViewBindings.findChildViewById<View>(view, R.id.textViewRole) as AppCompatTextView?
                                        if (textViewRole != null) {
                                            return CharacterBinding2(
                                                view as FrameLayout,
                                                imageViewAvatar,
                                                layoutMain,
                                                layoutRightSwipe,
                                                layoutRightSwipeBackground,
                                                swipeLayout,
                                                textViewName,
                                                textViewRole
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
