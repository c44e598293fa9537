/*
 * Edits or creates a scene tag. onCreate seeds the presenter's tag from the SCENE_TAG argument, or
 * gives a new tag a random color, and populateSceneTag pushes that tag into the name field,
 * preview tint, color picker and HEX field. User input flows back through presenter.changeName and
 * presenter.changeColor. The two ignore flags stop the HEX field and the color picker from
 * re-triggering each other. A non-null argument switches the screen into edit mode, which shows
 * the delete button and the Save label.
 */
package com.qualeren.app.ui.fragment.book.scenes.tags

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.presentation.book.scenes.tags.EditSceneTagPresenter
import com.qualeren.domain.model.SceneTag
import app.binding.EditSceneTagBinding
import insets.applyInsets
import kotlin.random.Random
import moxy.presenter.InjectPresenter
import textinput.bindName
import app.coroutines.MainView
import visibility.setVisible

class EditSceneTagFragment : BaseFragment<EditSceneTagBinding>(), MainView {

    companion object {
        /**
         * Passing null opens the screen for a new tag; a non-null tag is stored under SCENE_TAG
         * and puts the screen into edit mode.
         */
        fun newInstance(sceneTag: SceneTag?) = EditSceneTagFragment().apply {
            arguments = Bundle().apply {
                putParcelable("SCENE_TAG", sceneTag)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: EditSceneTagPresenter

    override val bindingInflater = EditSceneTagBinding::inflate

    // Guard against feedback loops between the HEX field and the color picker
    private var ignoreHexChange = false
    /**
     * ignoreHexChange is set while code writes edtHEX, so its text listener skips parsing. This
     * flag is set while code calls defaultColor.setColor, so the selection listener skips writing
     * the HEX field back.
     */
    private var ignoreColorChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sceneTag = requireArguments().getParcelable<SceneTag>("SCENE_TAG")
        // A tag argument replaces presenter.tag on first creation, or when the presenter holds a
        // tag with another id. On recreation with the same id, the presenter's tag is kept along
        // with any edits made to it.
        if (sceneTag != null && (savedInstanceState == null || presenter.tag.id != sceneTag.id)) {
            presenter.tag = sceneTag.copy()
        } else if (savedInstanceState == null) {
            // A new tag starts with a random color
            presenter.tag.color = Color.rgb(
                Random.Default.nextInt(256),
                Random.Default.nextInt(256),
                Random.Default.nextInt(256)
            )
        }
        // This runs on every create, so a recreated fragment shows the presenter's current tag
        // rather than the original argument.
        presenter.viewState.populateSceneTag(presenter.tag)
    }

    override fun onResume() {
        super.onResume()
        // Clears any progress indicator still showing when the screen returns.
        hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(bottom = true)
        binding.toolbar.toolbarLayout.applyInsets(top = true)
        // The same argument check as in onCreate drives the header text, the delete button's
        // visibility and the Add or Save label.
        val isEdit = arguments?.getParcelable<SceneTag>("SCENE_TAG") != null
        with(binding.toolbar) {
            headerView.setText(if (isEdit) R.string.edit_scene_tag else R.string.new_scene_tag)
            buttonToolbarLeft.visibility = View.VISIBLE
            buttonToolbarLeft.setImageResource(R.drawable.ic_back)
            buttonToolbarLeft.setOnClickListener { presenter.onBackPressed() }
            buttonToolbarRight.setVisible(isEdit)
            buttonToolbarRight.setImageResource(R.drawable.ic_delete)
            buttonToolbarRight.setOnClickListener { presenter.deleteSceneTag() }
        }
        with(binding) {
            btnAdd.text = getString(if (isEdit) R.string.save else R.string.add)
            defaultColor.setColor(Color.parseColor("#72C06B"))
            previewColor.imageTintList = ColorStateList.valueOf(Color.parseColor("#72C06B"))
            edtName.addTextChangedListener { presenter.changeName(it.toString()) }
            edtHEX.addTextChangedListener {
                // Only a complete six-digit entry is applied; for example "72c06b" becomes
                // #72C06B. Shorter text while typing is ignored, and so is text set by code under
                // ignoreHexChange.
                if (it.toString().length == 6 && !ignoreHexChange) {
                    ignoreColorChange = true
                    defaultColor.setColor(Color.parseColor("#" + it.toString()))
                    ignoreColorChange = false
                }
            }
            btnAdd.setOnClickListener { presenter.addSceneTag() }
            defaultColor.setColorSelectionListener { color ->
                presenter.changeColor(color)
                // presenter.changeColor runs on every selection; only the echo into the HEX field
                // is skipped while code is moving the picker.
                if (!ignoreColorChange) {
                    ignoreHexChange = true
                    // %08x prints all 32 bits including alpha, so 0xFF72C06B gives "ff72c06b" and
                    // substring(2) keeps "72c06b".
                    edtHEX.setText("%08x".format(color).substring(2))
                    ignoreHexChange = false
                }
            }
            defaultColor.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && !ignoreColorChange) {
                    ignoreHexChange = true
                    edtHEX.setText("%08x".format(defaultColor.color).substring(2))
                    ignoreHexChange = false
                }
            }
        }
    }

    override fun showProgress() {
        binding.progress.show(false)
    }

    override fun hideProgress() {
        binding.progress.hide(false)
    }

    override fun populateSceneTag(sceneTag: SceneTag) {
        binding.edtName.bindName(sceneTag.getLocalizedName(requireContext()))
        binding.previewColor.imageTintList = ColorStateList.valueOf(sceneTag.color)
        // Both flags wrap the writes made by code, so neither listener bounces the value back and
        // the tag's color stays the single source.
        ignoreColorChange = true
        binding.defaultColor.setColor(sceneTag.color)
        ignoreColorChange = false
        val hex = "%08x".format(sceneTag.color).substring(2)
        ignoreHexChange = true
        binding.edtHEX.setText(hex)
        ignoreHexChange = false
    }

}
