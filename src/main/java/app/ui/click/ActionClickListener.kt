/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor's kind picks a
 * branch in onClick, and fragment and view carry whatever objects that branch needs, cast back to
 * their real types only when the click arrives. Branches confirm deletions, save a note, animate a
 * book card, toggle checkboxes, navigate, dismiss dialogs after running an action, and forward
 * clicks to adapter extensions or FAB default behaviour. Any kind outside 0 to 24 falls to the
 * last branch. Pairing a kind with the wrong argument types fails with ClassCastException at click
 * time, not at construction.
 */
package app.ui.click

import com.mikepenz.fastadapter.FastAdapter as CompositeAdapter
import com.mikepenz.fastadapter.IAdapter as SubAdapter
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.edit.relation.edit.EditRelationFragment
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.app.ui.fragment.book.notes.NotesFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.app.ui.fragment.book.scenes.tags.EditSceneTagFragment
import com.qualeren.app.ui.fragment.book.scenes.tags.SceneTagsFragment
import com.qualeren.app.ui.fragment.book.world.WorldFragment
import com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.Note
import com.qualeren.domain.model.RelationFeature
import com.qualeren.domain.model.SceneTag
import com.qualeren.domain.model.enums.MediaType
import com.qualeren.domain.model.world.WorldFeature
import com.nambimobile.widgets.efab.ExpandableFab
import com.nambimobile.widgets.efab.FabOption
import com.nambimobile.widgets.efab.Overlay
import app.ui.adapter.BookCoverItem
import app.binding.BookItemBinding
import app.binding.BookItemBinding as ItemBookCoverBinding
import app.binding.ItemBookWithGroupBinding
import app.binding.WorldFeatureVisibilityBinding
import dialog.DialogAction
import dialog.DialogType
import androidx.appcompat.app.AlertDialog
import com.mikepenz.fastadapter.IItem as BindingItem
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BindingViewHolder
import com.mikepenz.fastadapter.listeners.ClickEventHook as ClickHook
import app.ui.adapter.FadeScaleAnimationListener
import app.ui.adapter.FeatureTypeItem
import app.ui.main.WorldFeatureListener
import androidx.fragment.app.FragmentManager
import app.ui.adapter.PulseAnimationListener
import app.ui.adapter.RelationItem
import app.ui.adapter.SceneTagItem
import app.ui.adapter.TypedItem
import app.ui.adapter.WorldFeatureItem
import java.util.Locale
import kotlinx.coroutines.launch
import loaders.ModelLoaderAction
import moxy.presenterScope
import navigation.Screens
import app.scenes.SceneFragment
import sheet.DismissableDialog
import app.steps.StepsUriAction
import store.NewSceneAction
import dialogs.showDialog
import yads.ah0
import yads.dh0
import yads.du3
import yads.lr0
import yads.pa_2
import yads.sz1
import yads.v0_2
import yads.yt_2

/**
 * Holds nothing beyond the three constructor values, so one instance can stay attached to a view
 * for every click; several branches also require the clicked View v to be non-null.
 */
class ActionClickListener(
    val kind: Int,
    val fragment: Any?,
    val view: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Launches the presenter's onDeleteClick and shows the non-cancelable warning at once
            // without waiting for that coroutine; only the Delete action calls deleteRelation, and
            // Cancel does nothing.
            0 -> (fragment as EditRelationFragment).let { f ->
                val feature = view as RelationFeature
                val presenter = f.presenter
                presenter.presenterScope.launch { presenter.onDeleteClick() }
                showDialog(
                    f.requireContext(),
                    DialogType.WARNING,
                    f.getString(R.string.delete_relation_header),
                    f.getString(R.string.delete_relation_message),
                    cancelable = false,
                    actions = listOf(
                        DialogAction(f.getString(R.string.cancel)) {},
                        DialogAction(f.getString(R.string.delete)) {
                            f.presenter.deleteRelation(feature)
                        }
                    )
                )
            }
            // Dispatches a click on a FastAdapter row: the composite adapter and the bound item
            // are read back from tags on the item view, and each failed lookup (no adapter tag,
            // NO_POSITION while the row is being laid out or removed, no item tag, no sub-adapter)
            // ends the click silently.
            1 -> (fragment as BindingViewHolder).let { h ->
                view as ClickHook<*>
                val adapter = h.itemView.getTag(R.id.fastadapter_item_adapter) as? CompositeAdapter<BindingItem<*>>
                if (adapter != null) {
                    val position = h.adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        val item = h.itemView?.getTag(R.id.fastadapter_item) as? BindingItem<*>
                        if (item != null) {
                            var subAdapter: SubAdapter<BindingItem<*>>? = null
                            // A position outside 0 until itemCount leaves subAdapter null, so the
                            // click is dropped rather than looked up.
                            if (position >= 0 && position < adapter.itemCount) {
                                // The sub-adapter whose start position is the nearest one not above position
                                subAdapter = adapter.getAdapter(position)
                            }
                            if (subAdapter != null) {
                                val extensions = adapter.extensions.iterator()
                                while (extensions.hasNext()) {
                                    // An extension that handles the click stops it from reaching the listener
                                    if (extensions.next().onClick(v!!, position, adapter, item)) return
                                }
                                // Reached only when no extension consumed the click; the listener
                                // receives the sub-adapter owning the position, so it can tell
                                // which section of a composite list was tapped.
                                adapter.onClickListener?.invoke(v!!, subAdapter, item, position)
                            }
                        }
                    }
                }
            }
            2 -> {
                val dialog = fragment as DismissableDialog
                val f = view as EditBookFragment
                // Dismisses the dialog first, then sets needsReload on the book screen before
                // navigating to ManageGroupsFragment; case 18 follows the same steps for the scene
                // screen.
                dialog.dismiss()
                f.needsReload = true
                f.navigateTo(Screens.create(ManageGroupsFragment::class))
            }
            3 -> (fragment as EditBookFragment).let { f ->
                val book = this.view as Book
                val presenter = f.bookPresenter
                presenter.presenterScope.launch { presenter.onDeleteClick() }
                // Same flow as case 0 for a book; the message is formatted with the default locale
                // and the book's name, so a format such as "Delete %s?" with a book named Atlas
                // reads "Delete Atlas?".
                showDialog(
                    f.requireContext(),
                    DialogType.WARNING,
                    f.getString(R.string.delete_book_header),
                    String.format(Locale.getDefault(), f.getString(R.string.delete_book_message), book.name),
                    cancelable = false,
                    actions = listOf(
                        DialogAction(f.getString(R.string.cancel)) {},
                        DialogAction(f.getString(R.string.delete)) {
                            f.bookPresenter.deleteBook(book)
                        }
                    )
                )
            }
            4 -> {
                val button = fragment as AppCompatImageView
                val f = view as NotesFragment
                // The button is disabled before anything else, including when the text turns out
                // blank and nothing is saved.
                button.isEnabled = false
                val presenter = f.notesPresenter
                // Trims before the blank check, so a query of "  hi  " is saved as "hi" and one of
                // only spaces saves nothing.
                val text = presenter.query.trim().toString()
                if (!text.isBlank()) {
                    // Requires presenter.book to be loaded; the note is tied to that book's id and
                    // typed as TEXT.
                    val bookId = presenter.book!!.id
                    presenter.saveNote(Note(type = MediaType.TEXT, text = text, bookId = bookId))
                }
            }
            // Press feedback for a book card: 150 ms animations start in the same frame on the
            // card root and on the bookShadowAdditional border, each with a listener that receives
            // the binding.
            5 -> {
                (fragment as BookItemBinding).let { binding ->
                    val item = view as BookCoverItem
                    // 1) Лёгкая пульсация карточки
                    val pulse = ScaleAnimation(
                        1f, 1.085f, 1f, 1.085f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        // Scales from 1 to 1.085 around the view's centre (pivots 0.5 relative to
                        // itself), so a 200 px wide card reaches about 217 px.
                        duration = 150L
                        interpolator = AccelerateDecelerateInterpolator()
                        setAnimationListener(PulseAnimationListener(binding, item))
                    }
                    binding.root.startAnimation(pulse)

                    // 2) Анимация внутреннего кадра + 3) его исчезновение
                    val border = binding.bookShadowAdditional

                    // Smaller scale for the border, so a 100 px border reaches 104 px; the two
                    // border animations give FadeScaleAnimationListener different second
                    // arguments, 1 here and 0 for the fade below.
                    val innerScale = ScaleAnimation(
                        1f, 1.04f, 1f, 1.04f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 150L
                        interpolator = AccelerateDecelerateInterpolator()
                        setAnimationListener(FadeScaleAnimationListener(binding, 1))
                    }
                    border.startAnimation(innerScale)

                    val fadeOut = AlphaAnimation(1.0f, 0.2f).apply {
                        duration = 150L
                        interpolator = AccelerateDecelerateInterpolator()
                        setAnimationListener(FadeScaleAnimationListener(binding, 0))
                    }
                    border.startAnimation(fadeOut)
                }
            }
            6 -> (fragment as TypedItem).let { f ->
                val binding = view as ItemBookWithGroupBinding
                // The callback gets its payload before the checkbox flips; a null callback only
                // skips that call, and the checkbox still toggles.
                f.callback?.invoke(f.payload)
                binding.checkbox.let {
                    it.isChecked = !it.isChecked
                }
            }
            7 -> (fragment as BookCoverItem).let { f ->
                val binding = view as ItemBookCoverBinding
                // A selectable cover ignores this click; otherwise performClick passes it to
                // bookCover, running whatever listener bookCover has.
                if (!f.isSelectable) {
                    binding.bookCover.performClick()
                }
            }
            8 -> (fragment as RelationItem).let { f ->
                f.relationActions!!.invoke(view as RelationFeature)
            }
            9 -> (fragment as SceneTagItem).let { f ->
                val sceneTag = view as SceneTag
                // The item's callback must belong to a SceneTagsFragment; its presenter's view
                // state opens EditSceneTagFragment with the tag under the key SCENE_TAG.
                val tagsFragment = f.callback.fragment as SceneTagsFragment
                tagsFragment.presenter.viewState.showBook(
                    Screens.create(EditSceneTagFragment::class, "SCENE_TAG" to sceneTag)
                )
            }
            10 -> (fragment as WorldFeatureItem).let { f ->
                val feature = view as WorldFeature
                // findFragment walks up from the clicked view to its hosting fragment, so v must
                // be non-null and inside a WorldFragment or the call throws.
                FragmentManager.findFragment<WorldFragment>(v!!).presenter.navigateToFeature(feature)
            }
            11 -> {
                val binding = fragment as WorldFeatureVisibilityBinding
                val f = view as FeatureTypeItem
                // Flips the checkbox first and derives isHidden from the new state: ending checked
                // leaves the feature visible (isHidden false), ending unchecked hides it; the
                // changed feature then goes to the item's onSwipeListener.
                binding.checkbox.let {
                    it.isChecked = !it.isChecked
                }
                (f.model as WorldFeature).let {
                    it.isHidden = !binding.checkbox.isChecked
                    (f.onSwipeListener as WorldFeatureListener)(it)
                }
            }
            12 -> {
                val dialog = fragment as DismissableDialog
                val f = view as SceneFragment
                dialog.dismiss()
                // store is nullable; without one the dialog still closes but no NewSceneAction is
                // dispatched.
                f.scenesComponent.store?.dispatch(NewSceneAction(null))
            }
            // The action runs first and the dialog is dismissed only after invoke returns, so an
            // exception from the action leaves it open; case 14 does the same.
            13 -> (fragment as StepsUriAction).invoke().also {
                (view as AlertDialog).dismiss()
            }
            14 -> (fragment as StepsUriAction).invoke().also {
                (view as AlertDialog).dismiss()
            }
            // Cancels the timer before dismissing so no later tick or onFinish runs for the closed
            // dialog.
            15 -> (fragment as CountDownTimer).let { timer ->
                timer.cancel()
                (view as AlertDialog).dismiss()
            }
            16 -> (fragment as () -> Unit).let { f ->
                f.invoke()
                (view as DismissableDialog).dismiss()
            }
            17 -> (fragment as ModelLoaderAction).invoke().also {
                (view as DismissableDialog).dismiss()
            }
            18 -> {
                val dialog = fragment as DismissableDialog
                val f = view as EditSceneFragment
                dialog.dismiss()
                f.needsReload = true
                f.navigateTo(Screens.create(SceneTagsFragment::class))
            }
            // The FAB's default behaviour runs first, then the caller's listener if one was given;
            // neither depends on the other, and case 21 does the same for the overlay.
            19 -> (fragment as ExpandableFab).let { fab ->
                (view as View.OnClickListener?).let { click ->
                    fab.defaultOnClickBehavior?.invoke()
                    click?.onClick(v)
                }
            }
            20 -> (fragment as FabOption).let { fabOption ->
                (view as View.OnClickListener?).let { click ->
                    val callToParams = fabOption.defaultOnClickBehavior?.invoke() ?: false
                    // Unlike cases 19 and 21, the caller's listener runs only when the default
                    // behaviour returns true; a missing default counts as false, so the listener
                    // is skipped.
                    if (callToParams && click != null) {
                        click.onClick(v)
                    }
                }
            }
            21 -> (fragment as Overlay).let { fabOption ->
                (view as View.OnClickListener?).let { click ->
                    fabOption.defaultOnClickBehavior?.invoke()
                    click?.onClick(v)
                }
            }
            // Cases 22 to 24 and any other kind hand the two cast values and the clicked view to a
            // static a method of the named class.
            22 -> du3.a((fragment as du3), (view as CheckBox), v)
            23 -> lr0.a((fragment as sz1), (view as yt_2), v)
            24 -> pa_2.a((fragment as pa_2), (view as ah0), v)
            else -> v0_2.a((fragment as v0_2), (view as dh0), v)
        }
    }
}
