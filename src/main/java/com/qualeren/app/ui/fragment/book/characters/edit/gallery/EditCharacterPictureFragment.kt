/*
 * Shows a character's pictures in a swipeable pager that opens on a chosen picture, with actions
 * to share, delete and edit the description. onCreate copies the arguments into
 * EditCharacterPicturePresenter and queues showPictureList on its view state. onViewCreated wires
 * the buttons and attaches the pager to an adapter that lives as long as the fragment, and
 * onDestroyView detaches it again. The overridden view methods carry out the rest: rebuilding the
 * pages, sharing an image file, and opening the description, delete and subscription dialogs.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.gallery

import adapterdiff.updateItems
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
import adapterfactory.createAdapter
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter
import com.qualeren.domain.model.CharacterPicture
import app.binding.FragmentEditCharacterPictureBinding
import com.mikepenz.fastadapter.GenericItem
import dialog.DialogAction
import dialog.DialogType
import files.bitmapToShareUri
import files.shareImage
import pictureedit.PictureDialogView
import app.ui.dialog.showInputDialog
import app.ui.dialog.showSubscriptionContentDialog
import insets.applyInsets
import kotlinx.coroutines.launch
import com.mikepenz.fastadapter.adapters.ItemAdapter
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import contextutils.vibrate
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment

class EditCharacterPictureFragment: BaseFragment<FragmentEditCharacterPictureBinding>(),
    PictureDialogView {

    override val bindingInflater = EditCharacterPictureBindingFactory

    @InjectPresenter
    lateinit var presenter: EditCharacterPicturePresenter

    /**
     * The adapters are created with the fragment, not the view, so they outlive view recreation;
     * the pager is attached to fastAdapter in onViewCreated and detached in onDestroyView.
     */
    private val itemAdapter = ItemAdapter<GenericItem>()
    private val fastAdapter = itemAdapter.createAdapter()

    /**
     * Kept so that the exact callback instance can be unregistered when the view is destroyed.
     */
    private var pageChangeCallback: PagerListener? = null
    /**
     * Holds the pager position of the picture whose id was passed in, and each showPictureList
     * call recomputes it.
     */
    private var selectedIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing id reads as 0 from getLong, while a missing picture list makes !! throw.
        val characterPictureId = requireArguments().getLong(
            CHARACTER_PICTURE_ID
        )
        val characterPictures = requireArguments().getParcelableArrayList<CharacterPicture>(
            CHARACTER_PICTURES
        )!!
        val characterName = requireArguments().getString(CHARACTER_NAME) ?: ""
        val bookName = requireArguments().getString(BOOK_TITLE) ?: ""

        presenter.characterName = characterName
        presenter.bookTitle = bookName
        presenter.selectedPictureId = characterPictureId
        // The list is cleared before addAll so that running onCreate again against the same
        // presenter does not duplicate entries.
        presenter.pictures.clear()
        presenter.pictures.addAll(characterPictures)
        // Sent through viewState because the pager does not exist yet in onCreate.
        presenter.viewState.showPictureList(
            characterPictureId,
            characterPictures,
            characterName,
            bookName
        )

        // Stable ids are set here, before the pager attaches to the adapter in onViewCreated,
        // because a RecyclerView adapter refuses this change once it has observers.
        fastAdapter.setHasStableIds(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.controlsLayout.applyInsets(bottom = true)
        binding!!.toolbar.constraintRoot.applyInsets(top = true)

        // Back, share, delete and edit all use CharacterPictureClickListener, and each is
        // distinguished only by the index passed with this fragment.
        binding!!.toolbar.buttonToolbarLeft.apply {
            isVisible = true
            setImageResource(R.drawable.ic_back)
            setOnClickListener(
                CharacterPictureClickListener(
                    this@EditCharacterPictureFragment,
                    3
                )
            )
        }

        binding!!.buttonShare.setOnClickListener(
            CharacterPictureClickListener(
                this@EditCharacterPictureFragment,
                0
            )
        )

        binding!!.buttonDelete.setOnClickListener(
            CharacterPictureClickListener(
                this@EditCharacterPictureFragment,
                1
            )
        )

        binding!!.buttonEdit.setOnClickListener(
            CharacterPictureClickListener(
                this@EditCharacterPictureFragment,
                2
            )
        )

        binding!!.viewPager.apply {
            adapter = fastAdapter
            // The callback is stored and registered in one step so that onDestroyView can remove
            // the same instance.
            pageChangeCallback = PagerListener(
                data = this@EditCharacterPictureFragment,
                type = 3
            ).also { callback ->
                registerOnPageChangeCallback(callback)
            }
        }
    }

    override fun onDestroyView() {
        // Cleanup runs before super, and runCatching absorbs any failure, such as a null binding
        // hitting !!, so the remaining steps still run.
        pageChangeCallback?.let { callback ->
            runCatching {
                binding!!.viewPager.unregisterOnPageChangeCallback(callback)
            }
        }
        pageChangeCallback = null

        runCatching {
            // Clearing the adapter removes the pager's registration on fastAdapter, which outlives
            // this view.
            binding!!.viewPager.adapter = null
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, it asks the presenter to refresh.
        presenter.refresh()
    }

    override fun showProgress() {
        binding!!.progressView.show(false)
    }

    override fun hideProgress() {
        binding!!.progressView.hide(false)
    }

    override fun showPictureList(
        id: Long,
        pictures: List<CharacterPicture>,
        characterName: String,
        bookName: String
    ) {
        // Example: ids 10, 20 and 30 with id 20 give selectedIndex 1.
        selectedIndex = pictures.indexOfFirst { it.id == id }

        // Fails with NoSuchElementException when the selected picture is not in the list
        pictures.first { it.id == id }
        binding!!.toolbar.headerView.text = getString(
            R.string.gallery_placeholder,
            getString(R.string.gallery),
            characterName
        )
        binding!!.toolbar.subHeaderView.isVisible = true
        binding!!.toolbar.subHeaderView.text = bookName

        // Setting replaces the pages in place, so the pager keeps its page; clearing first put it
        // back on page 0 at the next layout, after setCurrentItem below had seen it unmoved.
        itemAdapter.updateItems(
            pictures.map { CharacterPictureItem(it) }
        )

        // This runs after updateItems so that the target page already exists; false jumps straight
        // to it without a scroll animation.
        binding!!.viewPager.setCurrentItem(
            selectedIndex,
            false
        )
    }

    /**
     * Shares the picture rather than displaying it: the file at imageRemote.filePath is decoded
     * into a bitmap and turned into a share Uri labelled with the description, and that Uri is
     * handed to shareImage. A missing path, an undecodable file or a null Uri ends the call
     * silently.
     */
    override fun showPicture(characterPicture: CharacterPicture) {
        val path = characterPicture.imageRemote?.filePath ?: return
        val image = BitmapFactory.decodeFile(path) ?: return
        val uri = requireContext().bitmapToShareUri(
            image,
            characterPicture.description
        ) ?: return
        requireContext().shareImage(uri)
    }

    override fun showText(initValue: String) {
        // Both onTextChanged and the Save action capture text, so Save passes the latest typed
        // value rather than initValue, Cancel does nothing, and typing is capped at 200
        // characters.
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
        requireContext().vibrate()
    }

    override fun showDeleteDialog() {
        // Only the Delete action reaches the presenter; Cancel is listed first and does nothing.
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
        // The lambda runs from the dialog and opens the subscriptions screen through the router.
        showSubscriptionContentDialog(requireContext()) {
            router.navigateTo(ScreenFactory.create(SubscriptionsFragment::class))
        }
    }

    companion object {
        /**
         * These are the Bundle keys callers must use; CHARACTER_PICTURE_ID should match an id in
         * CHARACTER_PICTURES, or the check in showPictureList throws.
         */
        const val CHARACTER_PICTURE_ID = "CHARACTER_PICTURE_ID"
        const val CHARACTER_PICTURES = "CHARACTER_PICTURES"
        const val CHARACTER_NAME = "CHARACTER_NAME"
        const val BOOK_TITLE = "BOOK_TITLE"
    }

}
