/*
 * Edits a relation type's name and colour, or creates a new type when the argument is null. A new
 * type gets a random colour, the new/add labels and no delete button. onCreate gives the presenter
 * copy() of the given type only once, tracked by the presenter's isTypeTaken, then shows the
 * presenter's type through its viewState. The colour stays the same in the picker, the preview
 * tint and the hex field. isColorSetting and isTextSetting are set around writes made from code,
 * so the matching listener ignores them. Deleting runs from the toolbar button to the presenter,
 * then through the dialog in showRelationTypeDeleteDialog to removeRelationFeatureType.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.relation.type

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.app.databinding.FragmentEditRelationTypeBinding as EditRelationTypeBinding
import dialog.DialogAction
import dialog.DialogType
import dialogs.showDialog
import contextutils.vibrate
import insets.applyInsets
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import app.ui.relationtype.EditRelationTypeTextWatcher
import app.relation.view.RelationFeatureView
import visibility.setVisible
import java.util.Locale
import kotlin.random.Random

class EditRelationTypeFragment : BaseFragment<EditRelationTypeBinding>(), RelationFeatureView {

    companion object {

        /**
         * Public key for the type argument; a missing or null value marks a new type.
         */
        const val RELATION_FEATURE_TYPE = "RELATION_FEATURE_TYPE"

        fun newInstance(relationFeatureType: RelationFeatureType?) =
            EditRelationTypeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(RELATION_FEATURE_TYPE, relationFeatureType)
                }
            }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EditRelationTypeBinding =
        app.ui.relationtype.EditRelationTypeBindingInflater

    @Suppress("DEPRECATION")
    @InjectPresenter
    lateinit var presenter: EditRelationTypePresenter

    // Set while the views are updated from code, so their listeners ignore the change.
    var isTextSetting = false
    /**
     * The colour picker's selection listener reads this flag and returns early while it is true.
     */
    var isColorSetting = false

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun vibrate() {
        requireContext().vibrate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when newInstance got null, which means a new type is being made.
        val relationFeatureType =
            requireArguments().getParcelable<RelationFeatureType>(RELATION_FEATURE_TYPE)
        // A retained presenter (this fragment made again) already took its type and keeps its edits.
        val isNewPresenter = !presenter.isTypeTaken
        presenter.isTypeTaken = true
        if (isNewPresenter) relationFeatureType?.let {
            presenter.relationFeatureType = relationFeatureType.copy()
        }

        // Only a new presenter with no given type gets a random colour. Random.nextInt(256) gives
        // 0 to 255 for each channel, for example rgb(12, 200, 87).
        if (relationFeatureType == null && isNewPresenter) {
            presenter.relationFeatureType.color =
                Color.rgb(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
        }
        // The type is pushed through viewState rather than by calling showRelationType directly.
        presenter.viewState.showRelationType(presenter.relationFeatureType)
    }

    /**
     * Builds the delete message and adds a usage count when used is above zero: for used 3, the
     * plural resource is picked by quantity 3 and formatted with 3. Cancel does nothing, and
     * Delete calls removeRelationFeatureType with this type.
     */
    override fun showRelationTypeDeleteDialog(relationType: RelationFeatureType, used: Int) {
        val message = if (used > 0) {
            String.format(
                Locale.getDefault(),
                getString(R.string.delete_relation_type_with_usages_message),
                relationType.getLocalizedName(requireContext()),
                resources.getQuantityString(R.plurals.in_characters, used, used)
            )
        } else {
            String.format(
                Locale.getDefault(),
                getString(R.string.delete_relation_type_message),
                relationType.getLocalizedName(requireContext())
            )
        }
        // Progress is hidden through the presenter's viewState before the dialog opens.
        presenter.presenterScope.launch {
            presenter.viewState.hideProgress()
        }
        requireContext().showDialog(
            DialogType.DANGER,
            getString(R.string.delete_relation_type_header),
            message,
            actions = listOf(
                DialogAction(
                    getString(R.string.cancel),
                    {},
                ),
                DialogAction(
                    getString(R.string.delete),
                    { presenter.removeRelationFeatureType(relationType) },
                )
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun showRelationType(relationFeatureType: RelationFeatureType) {
        binding.editTextSceneTagName.setText(relationFeatureType.getLocalizedName(requireContext()))
        binding.imageViewColor.imageTintList = ColorStateList.valueOf(relationFeatureType.color)
        // The flag brackets setColor, so the picker's selection listener skips this update and
        // does not write the colour back to the presenter.
        isColorSetting = true
        binding.colorPicker.setColor(relationFeatureType.color)
        isColorSetting = false
        // The colour written as 8 hex digits: substring(2) drops the alpha, so
        // 0xFF00FFFF becomes "00ffff".
        val hex = "%08x".format(relationFeatureType.color).substring(2)
        isTextSetting = true
        binding.editTextColorRGB.setText(hex)
        isTextSetting = false
    }

    @SuppressLint("ClickableViewAccessibility", "NonConstantResourceId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.applyInsets(bottom = true)
        binding.toolbar.constraintRoot.applyInsets(top = true)

        // Uses the same null test as onCreate to choose between the new and edit labels.
        val isNew = arguments?.getParcelable<RelationFeatureType>(RELATION_FEATURE_TYPE) == null
        binding.toolbar.headerView.setText(
            if (isNew) R.string.new_relation_type
            else R.string.edit_relation_type
        )
        binding.buttonSave.setText(
            if (isNew) R.string.add
            else R.string.save
        )

        binding.toolbar.buttonToolbarLeft.visibility = View.VISIBLE
        binding.toolbar.buttonToolbarLeft.setImageResource(R.drawable.ic_back)
        binding.toolbar.buttonToolbarLeft.setOnClickListener { presenter.backPressed() }

        // The delete button shows only when an existing type is being edited.
        binding.toolbar.buttonToolbarRight.setVisible(!isNew)
        binding.toolbar.buttonToolbarRight.setImageResource(R.drawable.ic_delete)
        binding.toolbar.buttonToolbarRight.setOnClickListener { presenter.showDeleteDialog() }

        // The picker and the preview start at cyan. This runs before the selection listener below
        // is set, so the starting colour is never sent to the presenter.
        binding.colorPicker.setColor(Color.parseColor("#00FFFF"))
        binding.imageViewColor.imageTintList = ColorStateList.valueOf(Color.parseColor("#00FFFF"))

        // The same watcher class serves the name field and the hex field, each made with a
        // different second argument.
        binding.editTextSceneTagName.addTextChangedListener(EditRelationTypeTextWatcher(this, 0))

        binding.editTextColorRGB.addTextChangedListener(EditRelationTypeTextWatcher(this, 1))

        // Saving is left to the presenter.
        binding.buttonSave.setOnClickListener { presenter.addOrUpdateClicked() }

        // A colour picked on the wheel tints the preview, goes to the presenter and into the hex
        // field (flagged so the field's watcher skips it); skipped while the hex field sets it.
        binding.colorPicker.setColorSelectionListener { color ->
            if (isColorSetting) return@setColorSelectionListener
            binding.imageViewColor.imageTintList = ColorStateList.valueOf(color)
            presenter.relationFeatureType.color = color
            isTextSetting = true
            binding.editTextColorRGB.setText("%08x".format(color).substring(2))
            isTextSetting = false
        }

        // Any focus change on the picker, gained or lost, vibrates.
        binding.colorPicker.setOnFocusChangeListener { _, _ -> vibrate() }
    }
}
