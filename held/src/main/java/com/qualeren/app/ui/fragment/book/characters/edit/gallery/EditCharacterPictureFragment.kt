package com.qualeren.app.ui.fragment.book.characters.edit.gallery

import adapterextensions.setItems
import app.ui.adapter.CharacterPictureItem
import dialogs.showDialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.ui.base.BaseFragment
import app.callback.PagerListener
import app.character.picture.CharacterPictureClickListener
import app.character.picture.EditCharacterPictureBindingFactory
import app.character.picture.EditCharacterPictureLambda
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter
import com.qualeren.domain.model.CharacterPicture
import app.binding.FragmentEditCharacterPictureBinding
import delegates.ItemAdapterDelegate
import dialog.DialogAction
import dialog.DialogType
import files.bitmapToShareUri
import files.shareImage
import pictureedit.PictureDeleteCoroutine
import pictureedit.PictureDialogView
import app.ui.dialog.showInputDialog
import app.ui.dialog.showSubscriptionContentDialog
import insets.applyInsets
import kotlinx.coroutines.launch
import lazydelegates.FastAdapterDelegate
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import utils.KeyboardUtils

/**
 * Pages through all of a character's pictures, opening on the one whose id is passed in
 * CHARACTER_PICTURE_ID.
 */
class EditCharacterPictureFragment: BaseFragment<FragmentEditCharacterPictureBinding>(),
    PictureDialogView {

    override val screenConfig = EditCharacterPictureBindingFactory

    @InjectPresenter
    lateinit var presenter: EditCharacterPicturePresenter

    private val itemAdapter by ItemAdapterDelegate(28)
    private val fastAdapter by FastAdapterDelegate(EditCharacterPictureLambda(this, 1))

    private var pageChangeCallback: PagerListener? = null
    private var selectedIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getLong returns 0 when the key is absent; no picture then matches, and showPictureList
        // throws.
        val characterPictureId = requireArguments().getLong(
            CHARACTER_PICTURE_ID
        )
        // The `!!` makes a missing CHARACTER_PICTURES list fail at creation.
        val characterPictures = requireArguments().getParcelableArrayList<CharacterPicture>(
            CHARACTER_PICTURES
        )!!
        val characterName = requireArguments().getString(CHARACTER_NAME) ?: ""
        val bookName = requireArguments().getString(BOOK_TITLE) ?: ""

        presenter.characterName = characterName
        presenter.bookTitle = bookName
        presenter.selectedPictureId = characterPictureId
        // Clearing first replaces the list instead of appending to it, since a Moxy presenter can
        // outlive a recreated fragment.
        presenter.pictures.clear()
        presenter.pictures.addAll(characterPictures)
        presenter.viewState.showPictureList(
            id = characterPictureId,
            pictures = characterPictures,
            characterName = characterName,
            bookName = bookName
        )

        // Must run before the adapter is attached; RecyclerView throws IllegalStateException on
        // setHasStableIds once observers are registered, and the pager gets the adapter only in
        // onViewCreated.
        fastAdapter.setHasStableIds(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.togglePlayStopContainer.applyInsets(bottom = 0)
        binding!!.toolbar.toolbarContainer.applyInsets(top = 0)

        binding!!.toolbar.buttonBack.apply {
            isVisible = true
            setImageResource(R.drawable.ic_back)
            setOnClickListener(
                CharacterPictureClickListener(
                    fragment = this@EditCharacterPictureFragment,
                    id = 3
                )
            )
        }

        binding!!.detailsButton.setOnClickListener(
            CharacterPictureClickListener(
                fragment = this@EditCharacterPictureFragment,
                id = 0
            )
        )

        binding!!.editButton.setOnClickListener(
            CharacterPictureClickListener(
                fragment = this@EditCharacterPictureFragment,
                id = 1
            )
        )

        binding!!.deleteButton.setOnClickListener(
            CharacterPictureClickListener(
                fragment = this@EditCharacterPictureFragment,
                id = 2
            )
        )

        binding!!.pager.apply {
            adapter = fastAdapter
            // Kept in a field so onDestroyView can unregister this same instance.
            pageChangeCallback = PagerListener(
                fragment = this@EditCharacterPictureFragment,
                id = 3
            ).also { callback ->
                registerOnPageChangeCallback(callback)
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while binding is still set; runCatching absorbs any
        // failure so teardown always continues.
        pageChangeCallback?.let { callback ->
            runCatching {
                binding!!.pager.unregisterOnPageChangeCallback(callback)
            }
        }
        pageChangeCallback = null

        runCatching {
            // fastAdapter lives as long as the fragment, so detaching it stops the adapter from
            // holding the destroyed pager.
            binding!!.pager.adapter = null
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including the first one right after creation.
        presenter.refresh()
    }

    override fun showProgress() {
        binding!!.progressView.show(false)
    }

    override fun showPictureList(
        id: Long,
        pictures: List<CharacterPicture>,
        characterName: String,
        bookName: String
    ) {
        // indexOfFirst gives -1 when the id is absent, but the following first call throws before
        // that value is ever used.
        selectedIndex = pictures.indexOfFirst { it.id == id }

        // Fails with NoSuchElementException when the selected picture is not in the list
        pictures.first { it.id == id }
        binding!!.toolbar.titleText.text = getString(
            R.string.gallery_placeholder,
            getString(R.string.gallery),
            characterName
        )
        binding!!.toolbar.subtitleText.isVisible = true
        binding!!.toolbar.subtitleText.text = bookName

        // Clearing then setting replaces the pages instead of adding to the earlier ones.
        itemAdapter.clear()
        itemAdapter.setItems(
            pictures.map { CharacterPictureItem(it) }
        )

        // false jumps straight to the page without a smooth-scroll animation.
        binding!!.pager.setCurrentItem(
            selectedIndex,
            false
        )
    }

    override fun showPicture(characterPicture: CharacterPicture) {
        // Each step returns silently on null: no remote path, an undecodable file, or no share
        // uri; nothing is shared in those cases.
        val path = characterPicture.imageRemote?.filePath ?: return
        val image = BitmapFactory.decodeFile(path) ?: return
        val uri = requireContext().bitmapToShareUri(
            image,
            characterPicture.description
        ) ?: return
        requireContext().shareImage(uri)
    }

    override fun showText(initValue: String) {
        // Both the setter and the save action capture this variable, so save stores the latest
        // edit; cancel leaves the description unchanged.
        var text = initValue

        val actions = arrayListOf(
            DialogAction(
                name = getString(R.string.save),
                action = {
                    presenter.setDescription(text)
                }
            ),
            DialogAction(
                name = getString(R.string.cancel),
                action = {}
            )
        )

        showInputDialog(
            context = requireContext(),
            title = getString(R.string.description),
            hint = getString(R.string.enter_description),
            text = text,
            maxLength = 200,
            onTextChanged = {
                text = it
            },
            actions = actions
        )
    }

    override fun vibrate() {
        KeyboardUtils.vibrate(
            context = requireContext()
        )
    }

    override fun showDeleteDialog() {
        presenter.presenterScope.launch(block = PictureDeleteCoroutine(presenter, null, 3))
        // Deletion happens only through the delete action; cancel does nothing.
        showDialog(
            context = requireContext(),
            type = DialogType.DANGER,
            header = getString(R.string.delete_image_header),
            message = getString(R.string.delete_image_message),
            actions = listOf(
                DialogAction(
                    name = getString(R.string.cancel),
                    action = {}
                ),
                DialogAction(
                    name = getString(R.string.delete),
                    action = {
                        presenter.deleteCurrentPicture()
                    }
                )
            )
        )
    }

    override fun showNeedSubscribeDialog() {
        showSubscriptionContentDialog(requireContext(), EditCharacterPictureLambda(this, 0))
    }

    companion object {
        const val CHARACTER_PICTURE_ID = "CHARACTER_PICTURE_ID"
        const val CHARACTER_PICTURES = "CHARACTER_PICTURES"
        const val CHARACTER_NAME = "CHARACTER_NAME"
        const val BOOK_TITLE = "BOOK_TITLE"
    }

}
