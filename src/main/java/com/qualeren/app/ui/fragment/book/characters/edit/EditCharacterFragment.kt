/*
 * Edits one character of a book. onCreate copies the book and character identifiers from the
 * arguments into the Moxy presenter and starts the book load, and the presenter then drives the
 * screen through the CharacterView methods implemented here. On the first call after a view is
 * created, showCharacter fills the header and builds a pager of five section items (appearance,
 * gallery, personality, biography, relations); later calls update those items in place. The item
 * adapters live from onCreate on, while every listener and mediator tied to the view is set in
 * onViewCreated and released in onDestroyView. onStop saves through the presenter, and onResume
 * reloads and runs any image pick that was asked for while the screen was not resumed.
 */
package com.qualeren.app.ui.fragment.book.characters.edit

import extensions.setTextColorRes
import adapterfactory.createAdapter

import dialogs.showDialog

import analytics.metrica.AnalyticsEvent

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import commands.ActionCommand
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.base.BaseFragment as BaseBindingFragment

import bookmappers.BookPredicate
import bookmappers.GroupBookMapper

import booktasks.LoadBookTask

import callbacks.BiographyCallback

import app.callback.AdapterItemClickHandler
import characteredit.CallbackAction
import app.callback.CancelAction
import app.callback.CharacterEditClickListener as CharacterClickListener
import app.callback.CharacterFragmentInjector as DependencyProvider
import app.callback.DialogClickListener
import app.callback.EditCharacterBindingInflater
import app.callback.EditCharacterClickListener
import characteredit.FeatureComparator
import app.callback.EditCharacterCallback as FragmentAction
import app.callback.CharacterEditInvoker as FragmentCallback
import app.callback.ClickHandler as InputSubmitAction
import app.callback.PagerListener
import app.callback.HiddenStateCancelCallback as SheetStateCallback
import characteredit.TabConfigurator
import app.callback.TabListener
import app.callback.TextInputSetter
import app.callback.FeatureNameComparator as TypeComparator

import characterfilters.CharacterPredicate

import app.ui.adapter.TypedItem as BookItem
import app.ui.adapter.CharacterAppearanceItem
import app.ui.adapter.CharacterBiographyItem
import app.ui.adapter.CharacterGalleryItem
import app.ui.adapter.CharacterPersonalityItem
import app.ui.adapter.CharacterRelationsItem
import app.ui.adapter.PictureAppearanceItem

import clicks.CopyClickListener

import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ZeroView
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.PictureAppearance
import com.google.android.material.bottomsheet.BottomSheetBehavior

import inflater.BindingInflater
import common.PropertyCallback

import app.binding.EditCharacterBinding

import app.gallery.GalleryItemDecoration as SpaceItemDecoration

import dialog.DialogAction as DialogButton
import dialog.DialogType

import app.ui.dialog.showSubscriptionContentDialog
import app.ui.dialog.showInputDialog
import app.ui.dialog.showAdDialog
import app.ui.dialog.showAddFeatureDialog
import app.ui.dialog.showBottomDialog

import app.event.EventBus as EditorEventBus


import imagepick.PickedImageListener

import imagepicker.ImagePicker

import itemadapter.ItemListAdapter

import kotlin.jvm.internal.Ref
import com.mikepenz.fastadapter.GenericItem

import kotlinx.coroutines.launch

import app.core.di.AppDependencies as AvatarProvider

import permissions.MediaImagesPermission as MediaImagesPermissionRequester


import moxy.presenter.InjectPresenter
import moxy.presenterScope

import listadapter.BookListAdapter as MultiAdapter
import adapterdiff.updateItems
import insets.applyInsets
import extensions.setNavigationBarColor
import keyboard.hideKeyboardFromFragment
import contextutils.vibrate
import visibility.setVisible

import app.character.view.CharacterView
import app.character.view.CharacterFeatureLoadLambda as PresenterTask

import files.LegacyFilePicker as StoragePermissionRequester

import app.feature.GetCharacter as RelationsResolver

import app.files.BottomDialogAction as ActionItem
import sheetitems.BookComparator
import sheetitems.FileOpener
import sheetitems.SelectionToggle

import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

import com.google.android.material.tabs.TabLayoutMediator as TabPagerMediator



import androidx.viewbinding.ViewBindings

import viewutils.ContextUtils

class EditCharacterFragment : BaseBindingFragment<EditCharacterBinding>(), CharacterView {

    private val inflater = EditCharacterBindingInflater

    /**
     * Each dependency is resolved on first use through DependencyProvider with its own index and
     * is kept as Any. Every read in this class casts the value to the type it needs, so a provider
     * that returns another type fails with ClassCastException at that read.
     */
    private val relationsResolver: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 0))
    private val avatarProvider: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 1))
    private val editorEventBus: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 2))
    val storagePermissionRequester: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 3))
    val mediaPermissionRequester: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 4))

    /**
     * Both are assigned in one expression in onCreate: itemAdapter holds the section items, and
     * adapter is the value createAdapter builds from it for the pager. Neither is recreated with
     * the view, so the items stay until onDestroyView clears them.
     */
    lateinit var adapter: MultiAdapter
    lateinit var itemAdapter: ItemListAdapter

    @InjectPresenter
    lateinit var presenter: EditCharacterPresenter

    /**
     * Built in onCreate from the activity; showImagePicker does nothing while it is null.
     */
    var imagePicker: ImagePicker? = null

    /**
     * The add-feature dialog that is currently open, if any. showCharacters and showPictureList
     * dismiss it before replacing it, and dismissDialog clears it.
     */
    var dialog: SheetDialog? = null

    /**
     * Set when onShowImagePicker is called before the fragment is resumed; onResume clears it and
     * opens the picker once.
     */
    var pendingImagePick = false

    /**
     * The page the pager moves to, without animation, each time showCharacter builds a fresh item
     * list; it starts at 0.
     */
    var pageIndex = 0

    var tabSelectedListener: TabListener? = null

    lateinit var onPageChangeCallback: PagerListener

    var tabMediator: TabPagerMediator? = null

    override val bindingInflater: BindingInflater<EditCharacterBinding> get() = inflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ItemListAdapter().also {
            itemAdapter = it
        }.createAdapter()
        val presenter = presenter
        val bookId = requireArguments().getLong(BOOK_ID)
        // BOOK_UUID and BOOK_NAME are required, and a missing one makes the !! throw here. BOOK_ID
        // and CHARACTER_ID fall back to 0 when absent.
        val bookUuid = requireArguments().getString(BOOK_UUID)!!
        val bookName = requireArguments().getString(BOOK_NAME)!!
        val characterId = requireArguments().getLong(CHARACTER_ID, 0L)
        presenter.bookId = bookId
        presenter.bookUuid = bookUuid
        presenter.bookName = bookName
        // A CHARACTER_ID of 0, whether passed or missing, reaches the presenter as null; any other
        // value, such as 42, is passed unchanged.
        presenter.characterId = if (characterId == 0L) null else characterId
        // The load runs in the presenter's coroutine scope, so it is tied to the presenter rather
        // than to this fragment's view.
        presenter.presenterScope.launch(block = LoadBookTask(presenter, bookId, null, 2))
        presenter.startObserving()
        imagePicker = ImagePicker(requireActivity())
    }

    override fun onDestroyView() {
        // The tab listener, page callback, pager adapter and mediator all hold views of this
        // binding, while the adapters outlive it. They are released before super so the retained
        // objects do not keep the old view, and onViewCreated binds them again.
        binding.mainTabs.removeOnTabSelectedListener(tabSelectedListener)
        tabSelectedListener = null
        binding.mainPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding.mainPager.adapter = null
        // Clearing the items here makes the first showCharacter on the next view take the branch
        // that rebuilds all five sections.
        itemAdapter.clear()
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.isSaving = false
        // The character as stored now: a relation or picture changed on another screen does not
        // touch the character's own row, which is all startObserving follows.
        presenter.loadCharacter()
        // A pick deferred by onShowImagePicker runs here. The flag is cleared first so the picker
        // opens only once per request.
        if(pendingImagePick) {
            pendingImagePick = false
            showImagePicker()
        }
    }

    override fun onPause() {
        hideKeyboardFromFragment(this)
        super.onPause()
    }

    override fun onStop() {
        // Saving on stop covers both leaving the screen and going to the background; onResume then
        // resets isSaving and reloads the character.
        presenter.saveCharacter()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top insets go to the motion layout and bottom insets to the container.
        binding.motionLayout.applyInsets(top = true)
        binding.container.applyInsets(bottom = true)
        setNavigationBarColor(R.color.navigationBarColorExtra)
        binding.buttonTop.visibility = View.VISIBLE
        val back = binding.back
        back.visibility = View.VISIBLE
        back.setImageResource(R.drawable.ic_back)
        back.setOnClickListener(EditCharacterClickListener(this, 0))
        // The pager adapter was built in onCreate and is attached again to each new view;
        // onDestroyView sets it back to null.
        binding.mainPager.adapter = adapter
        // The mediator is kept so that onDestroyView can detach it. TabConfigurator sets up each
        // tab as the mediator creates it.
        tabMediator = TabPagerMediator(binding.mainTabs, binding.mainPager, TabConfigurator(this, 0))
            .also { it.attach() }
        // Kept in a lateinit field because onDestroyView needs this same instance to unregister
        // it.
        onPageChangeCallback = PagerListener(this, 0)
        binding.mainPager.registerOnPageChangeCallback(onPageChangeCallback)
        tabSelectedListener = TabListener(this, 0)
        binding.mainTabs.addOnTabSelectedListener(tabSelectedListener)
        binding.avatar.setOnClickListener(EditCharacterClickListener(this, 1))
        binding.avatarTop.setOnClickListener(EditCharacterClickListener(this, 2))
    }

    override fun showAdAvatarDialog() {
        // Each ad dialog gets a pair of callbacks with their own indices; the avatar and scheme
        // variants differ only in those indices.
        showAdDialog(requireContext(), FragmentCallback(this, 12), FragmentCallback(this, 13))
    }

    override fun showAdSchemeDialog() {
        showAdDialog(requireContext(), FragmentCallback(this, 3), FragmentCallback(this, 4))
    }

    override fun showDialogNeedSubscribe() {
        showSubscriptionContentDialog(requireContext(), FragmentCallback(this, 2))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Only an OK result for request 3111 reaches the picker;
        // cancelled picks and other request codes are ignored.
        if (resultCode == -1 && requestCode == 3111) {
            try {
                imagePicker?.handleResult(data)
            } catch (e: Exception) {
                // a failed pick result is reported to the user
                stateHolder.showMessageRes(R.string.unknown_error)
            }
        }
    }

    override fun tryAddCharacterPicture() {
        // From API level 33 the media-images requester is asked for permission, and on older
        // levels the storage requester is used. Each gets its own callback.
        if (Build.VERSION.SDK_INT >= 33) {
            (mediaPermissionRequester.value as MediaImagesPermissionRequester)
                .requestPermission(requireActivity(), FragmentAction(this, 6))
            return
        }
        (storagePermissionRequester.value as StoragePermissionRequester)
            .requestPermission(requireActivity(), FragmentAction(this, 7))
    }

    override fun showCharacters(types: List<*>) {
        // The types are sorted into a new list before the dialog is built, so the caller's list
        // keeps its order.
        val sortedTypes = types.sortedWith(TypeComparator(this, 1))
        // Any dialog still open is dismissed before the new one replaces the reference, so at most
        // one add-feature dialog is tracked at a time.
        dialog?.dismiss()
        dialog = showAddFeatureDialog(
            requireContext(), sortedTypes, FragmentCallback(this, 8), FragmentAction(this, 12)
        )
    }

    override fun showPictureList(types: List<*>) {
        val sortedTypes = types.sortedWith(TypeComparator(this, 0))
        dialog?.dismiss()
        dialog = showAddFeatureDialog(
            requireContext(), sortedTypes, FragmentCallback(this, 9), FragmentAction(this, 13)
        )
    }

    override fun showImagePicker() {
        val picker = imagePicker
        if (picker != null) {
            // The listener and options are set again on every call, so a reused picker always runs
            // without crop or camera and with maxSize 400.
            picker.listener = PickedImageListener(this, 1)
            picker.maxSize = 400
            picker.cropEnabled = false
            picker.cameraEnabled = false
            // only used to check that a document picker is available
            val intent = Intent("android.intent.action.OPEN_DOCUMENT")
            intent.addCategory("android.intent.category.OPENABLE")
            intent.type = "image/*"
            // If no installed app can handle an OPEN_DOCUMENT request for images, the pick is not
            // started and only the unknown-error message is shown.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                picker.pick()
                return
            }
            stateHolder.showMessageRes(R.string.unknown_error)
        }
    }

    override fun onShowImagePicker() {
        // Opening the picker needs a resumed screen; otherwise the request is parked in
        // pendingImagePick for onResume.
        if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            showImagePicker()
            return
        }
        pendingImagePick = true
    }

    override fun showAppearance(currentAppearance: PictureAppearance) {
        val context = requireContext()
        val sheetDialog = SheetDialog(context, R.style.CustomBottomSheetDialog)
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.bottom_dialog_pictures_appearance, null, false)
        // missingId always names the view being looked up at that moment, so the exception at the
        // end reports the first absent one. For example, if only content were missing, the message
        // would name R.id.content.
        var missingId = R.id.buttonDialogClose
        val closeButton = ViewBindings.findChildViewById<View>(view, R.id.buttonDialogClose) as AppCompatTextView?
        if (closeButton != null) {
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayoutCompat?
            if (content != null) {
                missingId = R.id.recyclerViewDialog
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerViewDialog) as RecyclerView?
                if (recyclerView != null) {
                    // The layout root must be a FrameLayout, or this cast throws.
                    val root = view as FrameLayout
                    sheetDialog.setContentView(root)
                    root.setOnClickListener(DialogClickListener(sheetDialog, 0))
                    val appearanceAdapter = ItemListAdapter()
                    val multiAdapter = appearanceAdapter.createAdapter()
                    multiAdapter.setHasStableIds(true)
                    // A row click is handed to AdapterItemClickHandler together with the sheet and
                    // this fragment, and its result is used as the click's handled flag.
                    multiAdapter.onClickListener = { v, a, item, position -> AdapterItemClickHandler(0, sheetDialog, this)(v, a, item, position) as Boolean }
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    recyclerView.adapter = multiAdapter
                    recyclerView.itemAnimator = null
                    recyclerView.addItemDecoration(
                        SpaceItemDecoration(requireContext(), R.dimen.baseline_grid_20, false)
                    )
                    // There is one row per PictureAppearance value, and only the row equal to
                    // currentAppearance is marked as selected, so exactly one row is marked.
                    val items = PictureAppearance.values().map { appearance ->
                        PictureAppearanceItem(appearance, appearance == currentAppearance)
                    }
                    appearanceAdapter.updateItems(items)
                    closeButton.setOnClickListener(DialogClickListener(sheetDialog, 1))
                    // root.parent exists only after setContentView, and BottomSheetBehavior.from
                    // needs that parent, so this line must follow it. The sheet opens fully
                    // expanded and skips the collapsed state when dragged down.
                    val behavior = BottomSheetBehavior.from(root.parent as View)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                    behavior.addBottomSheetCallback(SheetStateCallback(sheetDialog, 0))
                    sheetDialog.setCancelable(true)
                    // System window fitting is turned off on the sheet's container and its direct
                    // children, so the bottom inset is applied only through content.applyInsets
                    // below.
                    sheetDialog.window?.findViewById<View>(R.id.container)?.let { container ->
                        container.fitsSystemWindows = false
                        (container as? ViewGroup)?.let { group ->
                            for (child in group.children) {
                                child.fitsSystemWindows = false
                            }
                        }
                    }
                    sheetDialog.window?.decorView?.let { decorView ->
                        decorView.systemUiVisibility = decorView.systemUiVisibility or 0x10
                    }
                    content.applyInsets(bottom = true)
                    sheetDialog.show()
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun showRelations(
        bookGroups: List<BookGroup>,
        list: List<Book>?,
        character: BookCharacter,
    ) {
        val context = requireContext()
        val onCopy = FragmentAction(this, 3)
        val sheetDialog = SheetDialog(context, R.style.CustomBottomSheetDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_copy_character, null, false)
        // This is the same lookup chain as in showAppearance, over seven views, and each view must
        // be present before the sheet is built.
        var missingId = R.id.cancelButton
        val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.cancelButton) as AppCompatTextView?
        if (cancelButton != null) {
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayoutCompat?
            if (content != null) {
                missingId = R.id.copyButton
                val copyButton = ViewBindings.findChildViewById<View>(view, R.id.copyButton) as AppCompatTextView?
                if (copyButton != null) {
                    missingId = R.id.layoutDialogButtons
                    if ((ViewBindings.findChildViewById<View>(view, R.id.layoutDialogButtons) as LinearLayout?) != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.textViewDialogHeader
                            if ((ViewBindings.findChildViewById<View>(view, R.id.textViewDialogHeader) as AppCompatTextView?) != null) {
                                missingId = R.id.zeroViewCopyCharacter
                                val zeroView = ViewBindings.findChildViewById<View>(view, R.id.zeroViewCopyCharacter) as ZeroView?
                                if (zeroView != null) {
                                    val root = view as FrameLayout
                                    sheetDialog.setContentView(root)
                                    root.setOnClickListener(DialogClickListener(sheetDialog, 11))
                                    // One list of chosen books is shared by the row toggles, the
                                    // group mapper and the copy listener, so the copy button works
                                    // on the same selection the rows change.
                                    val selectedBooks = ArrayList<Any?>()
                                    val booksAdapter = ItemListAdapter()
                                    val booksMultiAdapter: RecyclerView.Adapter<*> = booksAdapter.createAdapter()
                                    booksMultiAdapter.setHasStableIds(true)
                                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                                    recyclerView.adapter = booksMultiAdapter
                                    recyclerView.addItemDecoration(
                                        SpaceItemDecoration(context, R.dimen.baseline_grid_20, false)
                                    )
                                    val items = ArrayList<Any?>()
                                    // Books from list come first, without the character's own
                                    // book. For example, three books of which one has the
                                    // character's bookUuid give two rows. Grouped books follow,
                                    // group by group, each group filtered and sorted on its own.
                                    if (list != null) {
                                        val otherBooks = list
                                            .filter { it.uuid != character.bookUuid }
                                            .sortedWith(BookComparator(0))
                                        items.addAll(otherBooks.map { book ->
                                            BookItem(book, "", SelectionToggle(selectedBooks, 1))
                                        })
                                    }
                                    for (group in bookGroups) {
                                        items.addAll(
                                            group.books.asSequence()
                                                .filter(BookPredicate(2))
                                                .filter(CharacterPredicate(character, 24))
                                                .sortedWith(BookComparator(1))
                                                .map(GroupBookMapper(1, group, selectedBooks))
                                                .toList()
                                        )
                                    }
                                    // Only entries that are GenericItem go to the adapter; any
                                    // other entry is dropped.
                                    booksAdapter.set(items.filterIsInstance<GenericItem>())
                                    // An empty result shows the zero view, for example when list
                                    // is null and there are no groups.
                                    if (items.isEmpty()) {
                                        zeroView.visibility = View.VISIBLE
                                    }
                                    cancelButton.setOnClickListener(DialogClickListener(sheetDialog, 12))
                                    // The copy listener gets the copy action, the shared selection
                                    // and the sheet.
                                    copyButton.setOnClickListener(CopyClickListener(onCopy, selectedBooks, sheetDialog, 2))
                                    val behavior = BottomSheetBehavior.from(root.parent as View)
                                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                                    behavior.skipCollapsed = true
                                    behavior.addBottomSheetCallback(SheetStateCallback(sheetDialog, 7))
                                    sheetDialog.setCancelable(true)
                                    sheetDialog.window?.findViewById<View>(R.id.container)?.let { container ->
                                        container.fitsSystemWindows = false
                                        (container as? ViewGroup)?.let { viewGroup ->
                                            for (child in viewGroup.children) {
                                                child.fitsSystemWindows = false
                                            }
                                        }
                                    }
                                    sheetDialog.window?.decorView?.let { decorView ->
                                        decorView.systemUiVisibility = decorView.systemUiVisibility or 0x10
                                    }
                                    content.applyInsets(bottom = true)
                                    sheetDialog.show()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun showNotification(notification: String?, hasImage: Boolean) {
        // A non-blank notification opens a sheet with three actions: gallery, delete and cancel,
        // the last two in the accent colour. A null or blank one logs the pick-image click and
        // runs the presenter task directly.
        if (notification != null && !notification.isBlank()) {
            val actions = ArrayList<ActionItem>()
            actions.addAll(
                listOf(ActionItem(getString(R.string.gallery), null, null, FragmentAction(this, 14)))
            )
            val deleteText = getString(R.string.delete)
            actions.add(
                ActionItem(
                    deleteText,
                    true,
                    ContextCompat.getColor(requireContext(), R.color.colorAccent),
                    FragmentAction(this, 15)
                )
            )
            val cancelText = getString(R.string.cancel)
            actions.add(
                ActionItem(
                    cancelText,
                    true,
                    ContextCompat.getColor(requireContext(), R.color.colorAccent),
                    CancelAction(5)
                )
            )
            showBottomDialog(requireContext(), actions)
            return
        }
        val presenter = presenter
        presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_PICK_IMAGE_CLICK)
        presenter.presenterScope.launch(block = PresenterTask(presenter, null, 8))
    }

    override fun vibrate() {
        requireContext().vibrate()
    }

    override fun showPictureAppearance(appearance: PictureAppearance) {
        // The gallery section is found by type. Before the first showCharacter, or after
        // onDestroyView, the list holds none and the call does nothing.
        val item = (itemAdapter.itemList.items as List<*>)
            .filterIsInstance<CharacterGalleryItem>()
            .firstOrNull()
        if (item != null) {
            item.appearance = appearance
            item.updatePictures(item.pictures, appearance)
        }
    }

    override fun showCharacter(
        character: BookCharacter,
        hasAddPhotoPermission: Boolean,
        needSaveButton: Boolean,
        relations: List<*>,
        pictureAppearance: PictureAppearance
    ) {
        // A blank name, including one of only spaces, shows the placeholder title in the dimmed
        // colour; the description below follows the same rule.
        if(character.name.isBlank()) {
            binding.avatarName.setText(R.string.character)
            binding.mainButton.setText(R.string.enter_name)
            binding.mainButton.setTextColorRes(R.color.colorTextWhiteA80)
        }
        else {
            binding.avatarName.text = character.name
            binding.mainButton.text = character.name
            binding.mainButton.setTextColorRes(R.color.colorWhite)
        }
        val description = binding.mainDescription
        if (character.descripton.isBlank()) {
            description.setText(R.string.enter_description)
            description.setTextColorRes(R.color.colorTextWhiteA80)
        } else {
            description.text = character.descripton
            description.setTextColorRes(R.color.colorWhite)
        }
        // A character without an avatar path gets the placeholder photo in the avatar view.
        Glide.with(this)
            .load(character.avatar?.filePath)
            .centerCrop()
            .placeholder(R.drawable.placeholder_photo)
            .into(binding.avatar)
        // An empty list means this is the first call for this view, so all five sections are built
        // in this order. Otherwise each existing section is found by type and updated in place,
        // and the pager keeps its pages.
        if ((itemAdapter.itemList.items as List<*>).isEmpty()) {
            // Features are sorted first and deleted ones are then left out; personality below
            // follows the same steps.
            val appearance = character.appearance
                .sortedWith(FeatureComparator(0))
                .filter { !it.isDeleted }
            val appearanceItem = CharacterAppearanceItem(appearance, FragmentAction(this, 0))
            val galleryItem = CharacterGalleryItem(
                character.pictures,
                pictureAppearance,
                FragmentCallback(this, 11),
                FragmentAction(this, 16)
            )
            val personality = character.personality
                .sortedWith(FeatureComparator(1))
                .filter { !it.isDeleted }
            val onPersonalityAction = FragmentAction(this, 17)
            itemAdapter.updateItems(listOf(
                appearanceItem,
                galleryItem,
                CharacterPersonalityItem(personality, onPersonalityAction),
                CharacterBiographyItem(
                    character.biography,
                    editorEventBus.value as EditorEventBus,
                    BiographyCallback(this, 1),
                    FragmentCallback(this, 14),
                    FragmentAction(this, 18),
                    stateHolder,
                    FragmentAction(this, 19)
                ),
                CharacterRelationsItem(
                    relations,
                    character.id,
                    avatarProvider.value as AvatarProvider,
                    relationsResolver.value as RelationsResolver,
                    FragmentCallback(this, 0),
                    FragmentAction(this, 1)
                ),
            ))
            // Restores pageIndex without animation once the new sections are set.
            binding.mainPager.setCurrentItem(pageIndex, false)
        }
        else {
            val items = itemAdapter.itemList.items as List<*>
            items.filterIsInstance<CharacterAppearanceItem>().firstOrNull()?.let { item ->
                val features = character.appearance
                    .sortedWith(FeatureComparator(0))
                    .filter { !it.isDeleted }
                item.features = features
                item.update(features)
            }
            items.filterIsInstance<CharacterGalleryItem>().firstOrNull()?.let { item ->
                val pictures = character.pictures
                item.pictures = pictures
                item.updatePictures(pictures, item.appearance)
            }
            items.filterIsInstance<CharacterPersonalityItem>().firstOrNull()?.let { item ->
                val features = character.personality
                    .sortedWith(FeatureComparator(1))
                    .filter { !it.isDeleted }
                item.features = features
                item.update(features)
            }
            items.filterIsInstance<CharacterBiographyItem>().firstOrNull()?.let { item ->
                val biography = character.biography
                item.text = biography
                // The biography is written into the view only when it is non-empty and the item
                // has a binding.
                if (biography.length > 0) {
                    item.binding?.let { itemBinding ->
                        itemBinding.textViewBiography.setText(biography)
                    }
                }
            }
            items.filterIsInstance<CharacterRelationsItem>().firstOrNull()?.let { item ->
                val id = character.id
                item.relations = relations
                item.characterId = id
                item.update(relations)
            }
        }
        val buttonLeft = binding.buttonLeft
        buttonLeft.visibility = View.VISIBLE
        buttonLeft.setImageResource(R.drawable.ic_delete)
        // These listeners capture this character object, so they are bound again on every call to
        // act on the latest one.
        buttonLeft.setOnClickListener(CharacterClickListener(this, character, 0))
        val buttonRight = binding.buttonRight
        buttonRight.visibility = View.VISIBLE
        buttonRight.setImageResource(R.drawable.ic_copy)
        buttonRight.setOnClickListener(EditCharacterClickListener(this, 3))
        binding.layoutName.setOnClickListener(CharacterClickListener(this, character, 1))
        binding.layoutDescription.setOnClickListener(CharacterClickListener(this, character, 2))
        // avatarTop's visibility is set through every constraint set of its motion layout, because
        // a plain visibility change would be overwritten when the motion layout applies a set.
        setVisibilityInMotionLayout(binding.avatarTop, if (hasAddPhotoPermission) View.VISIBLE else View.GONE)
        // The save indicator is checked exactly when the presenter asks for the save button.
        binding.saveProgress.isChecked = needSaveButton
    }

    override fun showMessage(subtitle: String) {
        val subtitleView = binding.buttonTop
        subtitleView.setVisible(true)
        subtitleView.text = subtitle
        subtitleView.isSelected = true
    }

    override fun forceNameInput() {
        // One Ref box starts empty and is handed to both the create button's action and the text
        // setter, so both work on the same name value.
        val name = Ref.ObjectRef<String>()
        name.element = ""
        val context = requireContext()
        val title = getString(R.string.new_character)
        val hint = getString(R.string.enter_name)
        val buttons = listOf(
            DialogButton(getString(R.string.create), InputSubmitAction(0, name, this)),
            DialogButton(getString(R.string.cancel), FragmentAction(this, 2))
        )
        showInputDialog(
            context, null, title, hint, null, 200,
            FragmentCallback(this, 1), TextInputSetter(name, 0), true, buttons
        )
    }

    /**
     * The view's no-argument progress command ends the progress: the first commit's screen gave it
     * its hideProgress, and its callers send it once a load or the copies have started.
     */
    override fun showProgress() {
        hideProgress()
    }

    fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun setLoading(blocking: Boolean) {
        // A blocking load shows the progress view; a non-blocking one hides it, the same as
        // showProgress.
        if (blocking) binding.progressView.show(blocking) else hideProgress()
    }

    override fun showRemoteFile(file: RemoteFile) {
        FileOpener.open(requireContext(), file)
    }

    /**
     * The reference is cleared after dismissing, so a later showCharacters or showPictureList has
     * nothing left to dismiss.
     */
    override fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Makes the same presenter save call that onStop makes.
     */
    fun saveCharacter() {
        presenter.saveCharacter()
    }

    override fun showError(path: String?) {
        ContextUtils.showError(requireContext(), path, true)
    }

    override fun collapseMotionLayout() {
        binding.motionLayout.transitionToEnd()
    }

    override fun showMakeCharacterUniqueDialog() {
        val context = requireContext()
        val type = DialogType.WARNING
        val header = getString(R.string.make_character_unique_header)
        val message = getString(R.string.make_character_unique_message)
        val buttons = listOf(
            DialogButton(getString(R.string.cancel), CancelAction(0)),
            DialogButton(getString(R.string.accept), FragmentAction(this, 5))
        )
        showDialog(context, type, header, message, false, buttons)
    }

    /** The property dialog for one of the character's texts (name, description, a feature). */
    fun showEditDialog(title: String, text: String, maxLength: Int, hint: String? = null, callback: PropertyCallback) =
        showPropertyDialog(this, title, text, maxLength, hint, callback, 0)

    /** Runs a named navigation; "actionAppSettings" opens the app's system settings. */
    fun navigateByAction(command: ActionCommand) {
        // Any other action is ignored. The settings screen opened is the one for this app's own
        // package.
        if (command.action == "actionAppSettings") {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
        }
    }

    companion object {
        const val BOOK_ID = "BOOK_ID"
        const val BOOK_UUID = "BOOK_UUID"
        const val BOOK_NAME = "BOOK_NAME"
        const val CHARACTER_ID = "CHARACTER_ID"

        /**
         * Same as setVisibilityInMotionLayout, under another name.
         */
        fun changeVisibility(layout: LinearLayout, visibility: Int) = setVisibilityInMotionLayout(layout, visibility)

        /** Applies [visibility] to [layout] in every constraint set of its parent motion layout. */
        @JvmStatic
        fun setVisibilityInMotionLayout(layout: LinearLayout, visibility: Int) {
            // layout.parent must be a MotionLayout, or this cast throws.
            val motionLayout = layout.parent as MotionLayout
            // Each constraint set is changed and applied in turn, so the visibility holds in
            // whichever set the motion layout is in. Ids with no constraint set behind them are
            // skipped.
            for (constraintSetId in motionLayout.constraintSetIds) {
                val constraintSet = motionLayout.getConstraintSet(constraintSetId)
                if (constraintSet != null) {
                    constraintSet.getConstraint(layout.id).propertySet.visibility = visibility
                    constraintSet.applyTo(motionLayout)
                }
            }
        }

        /**
         * Shows the property edit dialog. Bits of [flags]: 0x08 turns [showKeyboard] off,
         * 0x10 selects the alternative dialog type, 0x20 hides the delete button
         * and 0x40 drops [hint] in favour of the default placeholder.
         */
        @JvmStatic
        fun showPropertyDialog(
            fragment: EditCharacterFragment,
            title: String,
            text: String,
            maxLength: Int,
            hint: String?,
            callback: PropertyCallback,
            flags: Int
        ) {
            // A set bit turns its feature off. Flags 0, as showEditDialog passes, keep the
            // keyboard, the PROPERTY type, the delete button and the given hint. Flags 0x28 open
            // the dialog without the keyboard or delete button but keep the type and hint.
            val showKeyboard = flags and 8 == 0
            val useDefaultType = flags and 0x10 == 0
            val showDelete = flags and 0x20 == 0
            var hintText: String? = if (flags and 0x40 != 0) null else hint
            // The shared input box starts with the current text and is passed to both the save
            // action and the text setter.
            val input = Ref.ObjectRef<String>()
            input.element = text
            // Buttons are added as save, then delete when allowed, then cancel, so the dialog has
            // two or three buttons.
            val buttons = ArrayList<DialogButton>()
            val saveText = fragment.getString(R.string.save)
            buttons.add(DialogButton(saveText, InputSubmitAction(callback, input, 3)))
            if (showDelete) {
                val deleteText = fragment.getString(R.string.delete)
                buttons.add(DialogButton(deleteText, CallbackAction(0, callback)))
            }
            val cancelText = fragment.getString(R.string.cancel)
            buttons.add(DialogButton(cancelText, CancelAction(2)))
            val context = fragment.requireContext()
            val type = if (useDefaultType) DialogType.PROPERTY else DialogType.PROPERTY_TEXT
            // When no hint is left, either because none was given or because bit 0x40 dropped it,
            // the placeholder_property string is shown.
            if (hintText == null) {
                hintText = fragment.getString(R.string.placeholder_property)
            }
            showInputDialog(
                context, type, title, hintText, text, maxLength,
                null, TextInputSetter(input, 1), showKeyboard, buttons
            )
        }
    }
}
