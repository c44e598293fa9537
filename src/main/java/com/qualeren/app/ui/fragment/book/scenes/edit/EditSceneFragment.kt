/*
 * Shows one scene for editing and keeps the presenter and the screen in step. onCreate reads the
 * scene, its id and the book name from the arguments and passes them to presenter.init. After that
 * the presenter drives the screen through populateData and the dialog, progress and vibration
 * callbacks. Most user input goes back as presenter calls such as updateName, updateText and
 * searchNext, but undo and redo act on the text field directly. needsReload is shared by the tag
 * sheet and onResume, while textLimit, nameLimit and firstBind keep their values between
 * populateData calls.
 */
package com.qualeren.app.ui.fragment.book.scenes.edit

import listadapter.BookListAdapter as CompositeAdapter
import dialog.DialogAction
import dialog.DialogType
import analytics.metrica.AnalyticsEvent
import android.content.res.ColorStateList
import android.os.Bundle
import com.github.terrakok.cicerone.androidx.FragmentScreen
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter
import com.qualeren.app.ui.widget.UndoableEditText
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneTag
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.qualeren.app.databinding.FragmentEditSceneBinding
import dates.localizeDateTime
import app.gallery.GalleryItemDecoration
import dialogs.showDialog
import app.scenes.editing.EditSceneState
import app.scenes.editing.RelationTypeListView
import contextutils.vibrate
import textutils.setTextSafe as safeSetText
import itemadapter.ItemListAdapter
import java.util.Locale
import keyboard.hideKeyboard
import kotlin.math.max
import app.ui.adapter.SceneTagSimpleItem as SceneTagItem
import moxy.presenter.InjectPresenter
import com.google.android.material.bottomsheet.BottomSheetDialog as TagBottomSheetDialog
import insets.applyInsets as applyInsetsPadding
import insets.applyInsets as applySystemInsets
import ui.hideKeyboardFromFragment
import ui.showKeyboard
import visibility.setVisible as toVisible

class EditSceneFragment : BaseFragment<FragmentEditSceneBinding>(), RelationTypeListView {

    companion object

    @InjectPresenter
    lateinit var presenter: EditScenePresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditSceneBinding =
        FragmentEditSceneBinding::inflate

    /**
     * Set when the tag editor is opened from the tag sheet (ActionClickListener). onResume reopens
     * the sheet once and then clears the flag.
     */
    var needsReload = false

    // Opens a screen over this one (the tag editor from the tag sheet).
    fun navigateTo(screen: FragmentScreen) = showBookDetails(screen)
    /**
     * Stays true until the first populateData call, so the keyboard for a new scene opens at most
     * once for this fragment.
     */
    private var firstBind = true
    /**
     * Raised in populateData to the current text length when the text is longer, so existing text
     * is never cut by the length filter; for example, 60,000 characters give a limit of 60,000.
     */
    private var textLimit = 50_000
    private var nameLimit = 200

    override fun onRefresh() {
        // Passes true here, whereas onPause passes false.
        presenter.saveScene(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scene may be null, and getLong yields 0 when SCENE_ID is absent; BOOK_NAME must be
        // present or the !! throws.
        val scene: Scene? = requireArguments().getParcelable("SCENE")
        val sceneId: Long = requireArguments().getLong("SCENE_ID")
        val bookName = requireArguments().getString("BOOK_NAME")!!
        presenter.init(scene, sceneId, bookName)
    }

    override fun showSceneTagSelectionDialog(tags: List<SceneTag>, initialTagId: Long?) {
        val context = requireContext()
        val bottomTagDialog = TagBottomSheetDialog(context, R.style.CustomBottomSheetDialog)
        val tagBottomView = layoutInflater
            .inflate(R.layout.bottom_dialog_scene_tag, null, false)
        // Holds the id of the next view to look up, so the exception at the end names the first
        // required view that was missing.
        var missingId = R.id.buttonDialogClose
        val buttonDialogClose = ViewBindings.findChildViewById<View>(tagBottomView, R.id.buttonDialogClose) as AppCompatTextView?
        if (buttonDialogClose != null) {
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<View>(tagBottomView, R.id.content) as LinearLayoutCompat?
            if (content != null) {
                missingId = R.id.editSceneTags
                val editSceneTags = ViewBindings.findChildViewById<View>(tagBottomView, R.id.editSceneTags) as AppCompatTextView?
                if (editSceneTags != null) {
                    missingId = R.id.recyclerViewDialog
                    val recyclerViewDialog = ViewBindings.findChildViewById<View>(tagBottomView, R.id.recyclerViewDialog) as RecyclerView?
                    if (recyclerViewDialog != null) {
                        // Tapping the root view itself dismisses the sheet.
                        val root = tagBottomView as FrameLayout
                        bottomTagDialog.setContentView(root)
                        root.setOnClickListener {
                            bottomTagDialog.dismiss()
                        }
                        val itemTagAdapter = ItemListAdapter()
                        // The item adapter sits at index 0 of the composite adapter; the click
                        // handler casts every clicked item to SceneTagItem, so only such items may
                        // be added.
                        val sceneTagAdapter = CompositeAdapter()
                        sceneTagAdapter.addAdapter(0, itemTagAdapter)
                        sceneTagAdapter.setHasStableIds(true)
                        sceneTagAdapter.onClickListener = { _, _, item, _ ->
                            bottomTagDialog.dismiss()
                            presenter.selectTag((item as SceneTagItem).sceneTag)
                            true
                        }
                        recyclerViewDialog.layoutManager = LinearLayoutManager(recyclerViewDialog.context)
                        recyclerViewDialog.adapter = sceneTagAdapter
                        recyclerViewDialog.itemAnimator = null
                        recyclerViewDialog.addItemDecoration(
                            GalleryItemDecoration(
                                requireContext(),
                                R.dimen.baseline_grid_20,
                                false
                            )
                        )
                        itemTagAdapter.clear()
                        // A "no tag" entry with id -1 and color 0 always heads the list and is
                        // checked only when initialTagId is null; picking it still goes through
                        // presenter.selectTag.
                        val noTag = SceneTag(
                            id = -1L,
                            name = getString(R.string.tag_no_label),
                            color = 0
                        )
                        itemTagAdapter.add(SceneTagItem(noTag, initialTagId == null))
                        // Tags are sorted by localized name, and an item is checked only when its
                        // id equals initialTagId; for example, initialTagId 5 checks just the tag
                        // with id 5, and null checks none of them.
                        val sceneTagItems = tags
                            .sortedWith(Comparator<SceneTag> { first, second ->
                                compareValues(
                                    first.getLocalizedName(requireContext()),
                                    second.getLocalizedName(requireContext())
                                )
                            })
                            .map { SceneTagItem(it, initialTagId != null && it.id == initialTagId) }
                        itemTagAdapter.add(sceneTagItems.toMutableList())
                        buttonDialogClose.setOnClickListener {
                            bottomTagDialog.dismiss()
                        }
                        editSceneTags.setOnClickListener {
                            bottomTagDialog.dismiss()
                            // Set before the presenter opens the tag editor, so that onResume
                            // reopens this sheet when the user comes back.
                            needsReload = true
                            presenter.editTagsClicked()
                        }
                        // The behavior belongs to the sheet's parent view; it starts expanded and
                        // skips the collapsed state, and once the sheet is hidden the callback
                        // cancels the dialog.
                        val parent = root.parent as View
                        val sheetBehavior = BottomSheetBehavior.from(parent)
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        sheetBehavior.skipCollapsed = true
                        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                    bottomTagDialog.cancel()
                                }
                            }

                            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            }
                        })
                        bottomTagDialog.setCancelable(true)
                        // BottomSheetDialog doesn't handle window insets anyhow,
                        // so its container must not consume them
                        bottomTagDialog.window?.let {
                            val bottomSheet = it.findViewById<View>(R.id.container)
                            if (bottomSheet != null) {
                                bottomSheet.fitsSystemWindows = false
                                val group = bottomSheet as? ViewGroup
                                if (group != null) {
                                    for (child in group.children) {
                                        child.fitsSystemWindows = false
                                    }
                                }
                            }
                        }
                        bottomTagDialog.window?.let {
                            val decorView = it.decorView
                            // Combined with or, so the flags already set on the decor view are
                            // kept.
                            decorView.systemUiVisibility =
                                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        }
                        // The content view takes the bottom inset as padding itself, because its
                        // containers no longer fit system windows.
                        content.applyInsetsPadding(bottom = true)
                        bottomTagDialog.show()
                        return
                    }
                }
            }
        }
        // Reached only when one of the four required views is missing from the inflated layout.
        throw NullPointerException(
            "Missing required view with ID: " + tagBottomView.resources.getResourceName(missingId)
        )
    }

    override fun onPause() {
        // Saving happens before the keyboard is hidden and before super.onPause.
        presenter.saveScene(false)
        hideKeyboardFromFragment()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            // The flag is cleared first, so the sheet reopens only once per trip to the tag
            // editor.
            needsReload = false
            presenter.analytics.logEvent(AnalyticsEvent.EDIT_SCENE_ON_SELECT_TAG_CLICK)
            presenter.showTagSelection()
        }
    }

    override fun populateData(
        scene: Scene,
        label: String?,
        canAddTag: Boolean,
        searchState: EditSceneState
    ) {
        textLimit = if (scene.text.length >= 50_000) {
            scene.text.length
        } else 50_000
        // Same rule as textLimit: at least 200, or the current name length if that is longer.
        nameLimit = if (scene.name.length >= 200) {
            scene.name.length
        } else 200
        binding.run {
            // The filters are set before the text, so the limits already fit the text being
            // loaded.
            sceneText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(textLimit))
            sceneName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(nameLimit))

            sceneText.safeSetText(scene.text)
            sceneName.safeSetText(scene.name)
            sceneOrder.visibility = View.VISIBLE
            wordsCount.text = resources.getQuantityString(
                R.plurals.in_words,
                scene.wordsCount,
                scene.wordsCount
            )
            wordsCount.toVisible(!searchState.isVisible)
            // An order of -100 shows only the bullet and the label; otherwise the order is shown
            // 1-based, so order 0 with label "Intro" gives "1 • Intro", and a null label shows
            // "-".
            val orderText = if (scene.order == -100) {
                String.format(Locale.getDefault(), "\u2022 %s", label ?: "-")
            } else {
                String.format(Locale.getDefault(), "%d \u2022 %s", scene.order + 1, label ?: "-")
            }
            // The text is assigned only when it changed, so an unchanged value is not set again on
            // each refresh.
            if (sceneOrder.text != orderText) {
                sceneOrder.text = orderText
            }
            // With a tag, the label icon is tinted with the tag's color; without one, the empty
            // icon is shown with no tint.
            if (scene.tag != null) {
                tagName.text = scene.tag?.getLocalizedName(requireContext())
                tagIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_label))
                tagIcon.imageTintList = ColorStateList.valueOf(scene.tag!!.color)
            } else {
                tagName.text = getString(R.string.tag_no_label)
                tagIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_label))
                tagIcon.imageTintList = null
            }
            timestamp.text = scene.editTimestamp.localizeDateTime(resources)

            // Tag
            addTagButton.toVisible(canAddTag)

            // Search
            searchCount.toVisible(searchState.isVisible)
            val totalMatches = searchState.results.size
            // The displayed position is 1-based and is 0 when nothing matches. For example,
            // selectedIndex 2 of 5 results shows "3 of 5".
            val currentMatch = if (totalMatches > 0) searchState.selectedIndex + 1 else 0
            searchCount.text =
                String.format(
                    Locale.getDefault(),
                    getString(R.string.search_x_of_y),
                    currentMatch,
                    totalMatches
                )
            searchPrevButton.toVisible(searchState.isVisible)
            searchNextButton.toVisible(searchState.isVisible)
            searchPanel.toVisible(searchState.isVisible)
            binding.searchInput.safeSetText(searchState.query)
            // Selects the current match in the text. A result range 10..14 becomes selection 10 to
            // 15, since the end is exclusive. A missing match, or a range outside the text, gives
            // a selection of 0 to 0.
            if (searchState.scrollToCurrentMatch) {
                val currentVisibleMatch = searchState.results.getOrNull(searchState.selectedIndex)
                val editText = binding.sceneText
                if (searchState.scrollToCurrentMatch) {
                    editText.requestFocus()
                }
                val start = currentVisibleMatch?.first ?: 0
                val end = currentVisibleMatch?.let { it.last + 1 } ?: 0
                val length = binding.sceneText.text?.length ?: 0
                if (start >= 0 && start <= length && end >= 0 && end <= length) {
                    editText.setSelection(start, end)
                } else {
                    editText.setSelection(0, 0)
                }
                // Resetting the flag keeps later populateData calls from moving the cursor back to
                // the match.
                searchState.scrollToCurrentMatch = false
            }

            // Undo/redo
            undoButton.setOnClickListener {
                sceneText.undo()
            }
            redoButton.setOnClickListener {
                sceneText.redo()
            }
            updateUndoRedoAlpha(sceneText)

            // The keyboard opens only on the first bind, and only for a scene whose id is 0.
            if (firstBind) {
                firstBind = false
                if (scene.id == 0L) {
                    // show the keyboard if this is a new scene
                    showKeyboard(sceneText)
                }
            }
        }
    }

    override fun showDeleteSceneDialog(scene: Scene) {
        presenter.load()
        // Cancel does nothing, and only the delete action calls presenter.deleteScene; the message
        // is formatted with the scene name.
        requireContext().showDialog(
            DialogType.WARNING,
            header = getString(R.string.delete_scene_header),
            message = String.format(
                Locale.getDefault(),
                getString(R.string.delete_scene_message),
                scene.name
            ),
            actions = listOf(
                DialogAction(
                    getString(R.string.cancel),
                    {}),
                DialogAction(
                    getString(R.string.delete),
                    {
                        presenter.deleteScene()
                    }
                )
            )
        )
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    // The scene editor's vibration (its view state's "vibrate" command).
    override fun vibrate() = requireContext().vibrate()

    fun hideKeyboard() {
        requireContext().hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // The toolbar takes the top system inset and the editor takes the bottom one.
            toolbarContainer.applySystemInsets(top = true)
            editorContainer.applySystemInsets(bottom = true)
            // Every edit is forwarded to the presenter, and a null editable is sent as an empty
            // string.
            sceneName.doAfterTextChanged {
                presenter.updateName(it?.toString() ?: "")
            }
            sceneOrder.visibility = View.VISIBLE
            backButton.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_back)
                setOnClickListener { presenter.undoChangesAndClose() }
            }
            searchButton.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_search)
                setOnClickListener { presenter.searchClicked() }
            }
            deleteButton.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_delete)
                setOnClickListener { presenter.deleteClicked() }
            }
            sceneOrder.isSelected = true
            searchInput.doAfterTextChanged {
                presenter.updateSearchText(it?.toString() ?: "")
            }
            // The keyboard's search action moves to the next match; any other action returns false
            // and is left to the default handling.
            searchInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.searchNext()
                    true
                } else false
            }
            sceneText.doAfterTextChanged {
                presenter.updateText(it?.toString() ?: "")
            }
            // Any layout change of the scroll container, the collapsing toolbar or the timestamp
            // recomputes the editor's minimum height, and so does each insets pass on the text
            // field.
            val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateEditorMinHeight()
            }
            scrollContainer.addOnLayoutChangeListener(layoutListener)
            collapsingToolbar.addOnLayoutChangeListener(layoutListener)
            timestamp.addOnLayoutChangeListener(layoutListener)
            updateEditorMinHeight()
            sceneText.setOnApplyWindowInsetsListener { _, insets ->
                updateEditorMinHeight()
                insets
            }
            addTagButton.setOnClickListener {
                presenter.selectTagClicked()
            }
            optionsButton.setOnClickListener {
                presenter.optionsClicked()
            }
            searchPrevButton.setOnClickListener {
                presenter.searchPrev()
            }
            searchNextButton.setOnClickListener {
                presenter.searchNext()
            }
            searchCount.setOnClickListener {
                presenter.search()
            }
            // Tapping the collapsing toolbar moves focus to the scene text and opens the keyboard.
            collapsingToolbar.setOnClickListener {
                binding.sceneText.requestFocus()
                showKeyboard(binding.sceneText)
            }
        }
    }

    // Lets the editor fill the space left below the toolbar
    fun updateEditorMinHeight() {
        binding.apply {
            // Scroll height minus the taller of the toolbar and the timestamp; for example, 1000 -
            // max(300, 120) = 700, and a negative result becomes 0.
            val containerHeight =
                scrollContainer.height - max(collapsingToolbar.height, timestamp.height)
            val newMinHeight = if (containerHeight >= 0) containerHeight else 0
            // Layout is requested only when the value changes, so the layout listeners that call
            // this method do not keep triggering new layouts.
            if (sceneText.minHeight != newMinHeight) {
                sceneText.minHeight = newMinHeight
                sceneText.requestLayout()
            }
        }
    }

    fun updateUndoRedoAlpha(sceneText: UndoableEditText) {
        // Each button is dimmed to half opacity while its stack is empty.
        binding.undoButton.alpha = if (sceneText.undoStack.isEmpty()) 0.5f else 1f
        binding.redoButton.alpha = if (sceneText.redoStack.isEmpty()) 0.5f else 1f
    }
}
