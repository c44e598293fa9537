/*
 * Screen for creating or editing one relation between two book characters, backed by a retained
 * Moxy presenter that holds the relation being built. onCreate seeds the presenter from the
 * argument bundle and starts loading. User actions (back, comment edits, add or save, picking
 * either character or the relation type, and the sidedness switch) are forwarded to the presenter,
 * which answers through the view methods showCharacters, showNames and showRelation. Both choosers
 * are expanded bottom sheet dialogs built the same way, but only the relation type chooser is
 * remembered so that dismissDialog can close it. onResume checks the presenter's
 * isEditingRelationTypes flag to refresh the type list after the user returns from editing types.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.relation.edit

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import analytics.metrica.AnalyticsEvent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import databinding.FragmentEditRelationBinding as EditRelationBinding
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.app.databinding.DialogChooseCharacterBinding
import com.qualeren.app.databinding.DialogChooseRelationTypeBinding
import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.RelationFeature
import com.qualeren.domain.model.RelationFeatureType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.gallery.GalleryItemDecoration
import contextutils.vibrate
import picker.SelectionDialog
import app.event.BookStateEvent
import insets.applyInsets
import app.ui.adapter.CharacterSimpleItem
import app.ui.adapter.TypedItem
import app.callback.ClickHandler
import app.ui.click.RelationChangeHandler
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import com.mikepenz.fastadapter.FastAdapter
import app.relation2.EditRelationView

class EditRelationFragment : BaseFragment<EditRelationBinding>(), EditRelationView {

    companion object {
        /**
         * Builds the bundle whose keys onCreate and onViewCreated read back; passing a null
         * relation marks the screen as a new relation, which changes the header, the button text
         * and what loadRelation receives.
         */
        fun getArgs(bookId: Long, characterId: Long, relationFeature: RelationFeature?): Bundle =
            bundleOf("BOOK_ID" to bookId, "CHARACTER_ID" to characterId, "RELATION_FEATURE" to relationFeature)
    }

    /**
     * Handed out unchanged by the bindingInflater override below.
     */
    private val emptyStateProvider: (LayoutInflater, ViewGroup?, Boolean) -> EditRelationBinding =
        app.ui.click.EditRelationBindingInflater

    @InjectPresenter
    lateinit var presenter: EditRelationPresenter

    /**
     * Holds only the relation type chooser from showNames; the character chooser is never stored,
     * so dismissDialog cannot close it.
     */
    private var chooseDialog: SelectionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val characterId = requireArguments().getLong("CHARACTER_ID")
        val bookId = requireArguments().getLong("BOOK_ID")
        val relation: RelationFeature? = requireArguments().getParcelable("RELATION_FEATURE")
        // Set before the early return, so a recreated fragment still passes its book id to a
        // retained presenter.
        presenter.bookId = bookId
        // A retained presenter (this fragment made again) keeps the relation being edited.
        if (presenter.relationFeatureType != null) return
        // Making relationFeatureType non-null is what the check above relies on to skip seeding
        // and loading the next time.
        presenter.relationFeatureType = RelationFeatureType()
        presenter.relationFeature = RelationFeature(type = presenter.relationFeatureType!!)
        // Launched in the presenter's scope rather than the fragment's, so the load is tied to the
        // presenter's lifetime and not to this fragment instance.
        presenter.presenterScope.launch {
            presenter.loadRelation(relation, characterId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the relation types editor: close the stale chooser and reload the types
        if (presenter.isEditingRelationTypes) {
            // Cleared first so later resumes do not reload the types again.
            presenter.isEditingRelationTypes = false
            // Routed through the view state to this fragment's dismissDialog, which closes the
            // type chooser opened before the types editor.
            presenter.viewState.dismissDialog()
            presenter.analytics.logEvent(AnalyticsEvent.EDIT_RELATION_PICK_RELATION_TYPE_CLICK)
            presenter.presenterScope.launch {
                presenter.loadRelationTypes()
            }
        }
    }

    override fun onRefresh() {
        // The book state event is posted before the base refresh runs.
        presenter.eventBus.post(BookStateEvent.INSTANCE)
        super.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.container.applyInsets(bottom = true)
        binding.toolbar.constraintRoot.applyInsets(top = true)

        // Read from the arguments, not the presenter: a missing relation shows the new-relation
        // title with an Add button, and an existing one shows the edit title with Save.
        val isNewRelation = arguments?.getParcelable<RelationFeature>("RELATION_FEATURE") == null
        binding.toolbar.headerView.setText(if (isNewRelation) R.string.new_relation_feature else R.string.edit_relation_feature)
        binding.buttonAdd.setText(if (isNewRelation) R.string.add else R.string.save)

        binding.toolbar.buttonToolbarLeft.visibility = View.VISIBLE
        binding.toolbar.buttonToolbarLeft.setImageResource(R.drawable.ic_back)
        binding.toolbar.buttonToolbarLeft.setOnClickListener {
            presenter.exit()
        }

        // Every edit sends the whole comment text to the presenter. setText in showRelation also
        // fires this watcher, so the presenter receives back the comment it just rendered.
        binding.editTextComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                presenter.onCommentChanged(binding.editTextComment.text.toString())
            }
        })

        binding.buttonAdd.setOnClickListener {
            presenter.addRelationFeature()
        }

        binding.imageViewFirstCharacterPhoto.setOnClickListener {
            presenter.chooseFirstCharacter()
        }

        binding.textViewRelationName.setOnClickListener {
            presenter.chooseRelationType()
        }

        binding.layoutSecondCharacter.setOnClickListener {
            presenter.chooseSecondCharacter()
        }

        binding.switchRelationSides.setOnClickListener(app.ui.click.RelationClickListener(this, 3))
    }

    override val bindingInflater get() = emptyStateProvider

    override fun showProgress() = binding.progressView.show(false)

    override fun hideProgress() = binding.progressView.hide(false)

    override fun vibrate() = requireContext().vibrate()

    /**
     * Opens a character chooser built fresh on each call. Picking an item sends that character to
     * the presenter and closes the sheet.
     */
    override fun showCharacters(selectedUuid: String, characters: List<BookCharacter>) {
        val context = requireContext()
        val onCharacterSelected: (BookCharacter) -> Unit = { character ->
            presenter.onCharacterSelected(character)
        }
        val dialog = SelectionDialog(context, R.style.CustomBottomSheetDialog)
        val dialogBinding = DialogChooseCharacterBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        // A tap on the sheet's root, outside the list rows, closes the chooser without a
        // selection.
        dialogBinding.root.setOnClickListener { dialog.dismiss() }

        val itemAdapter = ItemAdapter<CharacterSimpleItem>()
        val adapter = FastAdapter.with(itemAdapter)
        adapter.setHasStableIds(true)
        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(dialogBinding.recyclerView.context)
        dialogBinding.recyclerView.adapter = adapter
        dialogBinding.recyclerView.addItemDecoration(GalleryItemDecoration(context, R.dimen.baseline_grid_20, false))
        // Each row gets selectedUuid so it can compare itself with the current choice.
        itemAdapter.set(characters.map { character ->
            CharacterSimpleItem(character, selectedUuid) { selected ->
                onCharacterSelected(selected as BookCharacter)
                dialog.dismiss()
            }
        })
        // With no characters the list stays empty and only the zero-state view explains it.
        if (characters.isEmpty()) {
            dialogBinding.zeroView.visibility = View.VISIBLE
        }
        dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }

        // The parent of the inflated root is the sheet view the behavior is attached to. Starting
        // expanded with skipCollapsed makes a downward drag hide the sheet instead of stopping
        // half-open, and the hidden state cancels the dialog.
        val behavior = BottomSheetBehavior.from(dialogBinding.root.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.cancel()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        dialog.setCancelable(true)

        // Let the sheet draw behind the system bars
        dialog.window?.findViewById<View>(R.id.container)?.let { container ->
            container.fitsSystemWindows = false
            (container as? ViewGroup)?.let { group ->
                for (child in group.children) {
                    child.fitsSystemWindows = false
                }
            }
        }
        // OR-ing keeps the decor view's existing flags and only adds the light navigation bar
        // flag.
        dialog.window?.decorView?.let { decorView ->
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        dialogBinding.content.applyInsets(bottom = true)
        // Shown without being kept in chooseDialog, unlike the type chooser.
        dialog.show()
    }

    /**
     * Opens the relation type chooser with the same sheet setup as showCharacters, plus a button
     * that leaves for the types editor.
     */
    override fun showNames(selectedUuid: String, types: List<RelationFeatureType>) {
        val context = requireContext()
        val onEditTypesClick: () -> Unit = {
            presenter.onEditRelationTypesClick()
        }
        val onTypeSelected: (RelationFeatureType) -> Unit = { type ->
            presenter.onRelationTypeSelected(type)
        }
        val dialog = SelectionDialog(context, R.style.CustomBottomSheetDialog)
        val dialogBinding = DialogChooseRelationTypeBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        dialogBinding.root.setOnClickListener { dialog.dismiss() }

        val itemAdapter = ItemAdapter<TypedItem>()
        val adapter = FastAdapter.with(itemAdapter)
        adapter.setHasStableIds(true)
        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(dialogBinding.recyclerView.context)
        dialogBinding.recyclerView.adapter = adapter
        dialogBinding.recyclerView.addItemDecoration(GalleryItemDecoration(context, R.dimen.baseline_grid_20, false))

        // Types are ordered by their shown names ignoring case, not locale collation: "alpha"
        // sorts before "Zeta".
        itemAdapter.set(types.sortedWith(
            Comparator { first, second ->
                first.getLocalizedName(context).compareTo(second.getLocalizedName(context), ignoreCase = true)
            }
        ).map { relationFeatureType ->
            TypedItem(relationFeatureType, selectedUuid, ClickHandler(17, RelationChangeHandler(this, 1), dialog))
        })

        // An empty type list leaves the rows empty and shows the zero-state view, while the
        // edit-types button stays available.
        if (types.isEmpty()) {
            dialogBinding.zeroViewRelation.visibility = View.VISIBLE
        }
        // cancel() runs any cancel listener before dismissing, unlike the plain dismiss used by
        // the root tap.
        dialogBinding.cancelButton.setOnClickListener { dialog.cancel() }

        // The presenter is told first and the sheet is closed afterwards. The type list is
        // reloaded from onResume once the presenter's editing flag is set.
        dialogBinding.editRelationTypes.setOnClickListener {
            onEditTypesClick()
            dialog.dismiss()
        }

        val behavior = BottomSheetBehavior.from(dialogBinding.root.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.cancel()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        dialog.setCancelable(true)

        // Let the sheet draw behind the system bars
        dialog.window?.findViewById<View>(R.id.container)?.let { container ->
            container.fitsSystemWindows = false
            (container as? ViewGroup)?.let { group ->
                for (child in group.children) {
                    child.fitsSystemWindows = false
                }
            }
        }
        dialog.window?.decorView?.let { decorView ->
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or decorView.systemUiVisibility
        }
        dialogBinding.content.applyInsets(bottom = true)
        dialog.show()
        // Stored so dismissDialog can close it later; a reference from an earlier call is
        // overwritten without being dismissed.
        chooseDialog = dialog
    }

    override fun showRelation(relationFeature: RelationFeature, firstCharacter: BookCharacter?, secondCharacter: BookCharacter?) {

        binding.textViewFirstCharacterName.text = firstCharacter?.name
        binding.textViewSecondCharacterName.text = secondCharacter?.name

        val relationType = relationFeature.type
        // A type whose localized name is empty shows the choose-type prompt instead, so the
        // tappable label is never blank.
        val relationName = if (relationType.getLocalizedName(requireContext()).isEmpty()) {
            getString(R.string.choose_relation_feature_type)
        } else {
            relationType.getLocalizedName(requireContext())
        }
        binding.textViewRelationName.text = relationName
        binding.editTextComment.setText(relationFeature.comment)

        // SRC_IN tints the icon's shape with the type's color, and the icon set further down keeps
        // this tint.
        binding.imageViewRelationColor.setColorFilter(relationFeature.type.color, PorterDuff.Mode.SRC_IN)

        // Glide shows the placeholder while the avatar loads, and circle-crops the loaded image.
        Glide.with(this).load(firstCharacter?.avatar?.filePath).circleCrop().placeholder(R.drawable.placeholder_photo).into(binding.imageViewFirstCharacterPhoto)
        Glide.with(this).load(secondCharacter?.avatar?.filePath).circleCrop().placeholder(R.drawable.placeholder_photo).into(binding.imageViewSecondCharacterPhoto)

        // An id of 0 marks a relation that is not yet stored, so delete is offered only for saved
        // relations. The listener captures this exact relationFeature.
        if (relationFeature.id != 0.toLong()) {
            binding.toolbar.buttonToolbarRight.visibility = View.VISIBLE
            binding.toolbar.buttonToolbarRight.setImageResource(R.drawable.ic_delete)
            binding.toolbar.buttonToolbarRight.setOnClickListener {
                presenter.deleteRelation(relationFeature)
            }
        }

        // Setting isChecked in code does not fire the switch's click listener, so rendering does
        // not send a toggle back to the presenter.
        binding.switchRelationSides.isChecked = relationFeature.isTwoSided

        // The same image view swaps between a two-sided and a one-sided relation icon to match the
        // switch.
        if (relationFeature.isTwoSided) {
            binding.imageViewRelationColor.setImageResource(R.drawable.ic_relation_two_sided)
        } else {
            binding.imageViewRelationColor.setImageResource(R.drawable.ic_relation_one_sided)
        }
    }

    override fun dismissDialog() {
        // Null-safe, and clearing the field makes a second call do nothing.
        chooseDialog?.dismiss()
        chooseDialog = null
    }
}
