/*
 * Lets the user pick a color for a book's cover or text, either with a color picker or by typing a
 * hex value, and keeps both controls and a preview tint in step. newInstance stores the color type
 * as an enum ordinal and the starting hex string in the arguments. onCreate passes them to the
 * presenter and asks its view state for showMessage, which sets the title, resolves the color and
 * fills the picker and field. Edits in either control then write the hex string, without "#", to
 * presenter.bookId, and saving goes through EditBookColorClickListener.
 */
package com.qualeren.app.ui.fragment.book.edit.color

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.base.BaseFragment
import app.ui.editbookcolor.EditBookColorBindingInflater
import app.ui.editbookcolor.EditBookColorClickListener
import app.ui.editbookcolor.EditBookColorData
import app.ui.viewstate.ScreenView
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentEditBookColorBinding
import com.qualeren.app.presentation.book.edit.color.EditBookColorPresenter
import insets.applyInsets
import moxy.presenter.InjectPresenter

class EditBookColorFragment :
    BaseFragment<FragmentEditBookColorBinding>(),
    ScreenView {

    @InjectPresenter
    lateinit var presenter: EditBookColorPresenter

    override val bindingInflater = EditBookColorBindingInflater

    // Set while the picker or the hex field is updated from code, so their listeners don't feed back
    var updatingPicker = false
    var updatingHexText = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the Int ordinal written by newInstance and indexes EditBookColorData.values(); a
        // missing key reads as 0, the first constant.
        val colorTypeString = requireArguments().getInt("COLOR_TYPE")
        // May be null; showMessage then falls back to the default color for the type.
        val selectedColor = requireArguments().getString("SELECTED_COLOR")
        presenter.colorPicker = EditBookColorData.values()[colorTypeString]
        presenter.bookId = selectedColor
        presenter.viewState.showMessage(presenter.bookId, presenter.colorPicker!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            content.applyInsets(bottom = true)
            toolbar.root.applyInsets(top = true)
            with(toolbar.buttonToolbarLeft) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_back)
                setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }
            editTextColorRGB.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Skips changes made by showMessage or the picker listener, which already set
                    // the picker and presenter themselves.
                    if (updatingHexText) return
                    // Color.parseColor takes values like "ff8800" or "80ff8800"; a half-typed
                    // value such as "ff8" throws, and the edit is ignored, leaving the preview and
                    // presenter.bookId as they were.
                    val color = try {
                        Color.parseColor("#$s")
                    } catch (e: IllegalArgumentException) {
                        return
                    }
                    imageViewColor.imageTintList = ColorStateList.valueOf(color)
                    // Stored as typed, so "FF8800" stays upper-case, while the picker path always
                    // writes lower-case.
                    presenter.bookId = s.toString()
                    // Guards setColor so the picker's selection listener doesn't rewrite the text
                    // the user is still typing.
                    updatingPicker = true
                    colorPicker.setColor(color)
                    updatingPicker = false
                }
            })
            buttonSave.setOnClickListener(EditBookColorClickListener(this@EditBookColorFragment, 1))
            colorPicker.setColorSelectionListener { color ->
                if (updatingPicker) return@setColorSelectionListener
                updatingHexText = true
                // Example: color 0xFF3366CC formats as "ff3366cc" and substring(2) drops the alpha
                // byte, giving "3366cc".
                editTextColorRGB.setText("%08x".format(color).substring(2))
                // Read back from the field so bookId matches exactly what is displayed.
                presenter.bookId = editTextColorRGB.text.toString()
                updatingHexText = false
            }
            // Moves focus out of the hex field when the picker gains it.
            colorPicker.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) editTextColorRGB.clearFocus() }
        }
    }

    override fun showProgress() {
        binding!!.progressView.show(false)
    }

    override fun showMessage(text: String?, colorType: EditBookColorData) {
        with(binding!!) {
            toolbar.headerView.text = getString(
                when (colorType) {
                    EditBookColorData.COVER -> R.string.item_cover_color
                    EditBookColorData.TEXT -> R.string.item_text_color
                }
            )

            val defaultColorRes = when (colorType) {
                EditBookColorData.COVER -> R.color.defaultBookCoverColor
                EditBookColorData.TEXT -> R.color.defaultBookTextColor
            }

            // Null, blank or unparseable text all resolve to the type's default color resource.
            val color = if (text.isNullOrBlank()) {
                requireContext().getColor(defaultColorRes)
            } else {
                try {
                    Color.parseColor("#$text")
                } catch (e: Exception) {
                    requireContext().getColor(defaultColorRes)
                }
            }

            val hex = "%08x".format(color).substring(2)

            imageViewColor.imageTintList = ColorStateList.valueOf(color)
            // Both flags are raised so neither listener reacts; without them setText would fire
            // afterTextChanged, which would write presenter.bookId and set the picker again.
            updatingPicker = true
            colorPicker.setColor(color)
            updatingPicker = false

            updatingHexText = true
            editTextColorRGB.setText(hex)
            updatingHexText = false
        }
    }

    companion object {
        /**
         * The type is stored by ordinal, so reordering EditBookColorData constants changes what
         * saved arguments mean; bookId travels as the starting color string.
         */
        fun newInstance(colorType: EditBookColorData, bookId: String?) = EditBookColorFragment().apply {
            arguments = Bundle().apply {
                putInt("COLOR_TYPE", colorType.ordinal)
                putString("SELECTED_COLOR", bookId)
            }
        }
    }
}
