/*
 * Shows a single character picture with a description field and a save control, and puts the
 * character and book names in the toolbar. In onCreate the picture and names are read from the
 * arguments, the picture is handed to AddCharacterPicturePresenter, and a showPicture command is
 * queued on the presenter's view state. onViewCreated applies insets, attaches index-keyed click
 * listeners to the back button, the save button and the container, and attaches a text watcher to
 * the description. showPicture later fills the toolbar texts and loads the image with Glide.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.gallery

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.ui.base.BaseFragment
import app.character.picture.AddCharacterPictureBindingFactory
import app.character.picture.PictureFragmentClickListener
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.gallery.AddCharacterPicturePresenter
import com.qualeren.domain.model.CharacterPicture
import app.binding.FragmentAddCharacterPictureBinding
import pictureedit.PictureView
import insets.applyInsets
import app.listeners.FieldTextWatcher
import moxy.presenter.InjectPresenter

class AddCharacterPictureFragment: BaseFragment<FragmentAddCharacterPictureBinding>(),
    PictureView {

    override val bindingInflater = AddCharacterPictureBindingFactory

    @InjectPresenter
    lateinit var presenter: AddCharacterPicturePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment has no Bundle, and !! throws if the picture
        // entry is absent, so callers must always pass CHARACTER_PICTURE; only the two names fall
        // back to empty text.
        val characterPicture = requireArguments().getParcelable<CharacterPicture>(
            CHARACTER_PICTURE
        )!!
        val characterName = requireArguments().getString(CHARACTER_NAME) ?: ""
        val bookName = requireArguments().getString(BOOK_TITLE) ?: ""

        // The presenter gets the picture first, and the display command goes through viewState
        // instead of calling showPicture directly, because the binding is not inflated yet in
        // onCreate; Moxy's view state delivers the command once the view attaches.
        presenter.characterPicture = characterPicture
        presenter.viewState.showPicture(characterPicture, characterName, bookName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.content.applyInsets(bottom = true)
        binding!!.toolbar.constraintRoot.applyInsets(top = true)

        // The back button, the save button and the container share PictureFragmentClickListener,
        // and each instance is told apart only by its index, so the indices must stay distinct.
        binding!!.toolbar.buttonToolbarLeft.apply {
            isVisible = true
            setImageResource(R.drawable.ic_back)
            setOnClickListener(
                PictureFragmentClickListener(
                    fragment = this@AddCharacterPictureFragment,
                    index = 0
                )
            )
        }

        // Each edit of the description is reported back to this fragment through FieldTextWatcher
        // with kind 1.
        binding!!.pictureDescription.addTextChangedListener(
            FieldTextWatcher(
                target = this@AddCharacterPictureFragment,
                kind = 1
            )
        )

        binding!!.buttonSave.setOnClickListener(
            PictureFragmentClickListener(
                fragment = this@AddCharacterPictureFragment,
                index = 1
            )
        )

        binding!!.container.setOnClickListener(
            PictureFragmentClickListener(
                fragment = this@AddCharacterPictureFragment,
                index = 2
            )
        )
    }

    override fun showProgress() {
        binding!!.progressView.show(false)
    }

    override fun hideProgress() {
        binding!!.progressView.hide(false)
    }

    override fun showPicture(
        characterPicture: CharacterPicture,
        characterName: String,
        bookName: String
    ) {
        // The header fills gallery_placeholder with the gallery label and the character name, and
        // the sub-header is switched on explicitly before it shows the book title.
        binding!!.toolbar.headerView.text = getString(
            R.string.gallery_placeholder,
            getString(R.string.gallery),
            characterName
        )
        binding!!.toolbar.subHeaderView.isVisible = true
        binding!!.toolbar.subHeaderView.text = bookName
        // A null imageRemote passes a null model to Glide rather than returning early; fitCenter
        // scales the image to fit inside the view and keeps its aspect ratio.
        Glide.with(this)
            .load(characterPicture.imageRemote?.filePath)
            .fitCenter()
            .into(binding!!.pictureImageView)
    }

    companion object {
        /**
         * These are the Bundle keys callers must use; the name and title keys hold the same
         * strings as in EditCharacterPictureFragment.
         */
        const val CHARACTER_PICTURE = "CHARACTER_PICTURE"
        const val CHARACTER_NAME = "CHARACTER_NAME"
        const val BOOK_TITLE = "BOOK_TITLE"
    }

}
