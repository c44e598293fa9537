/*
 * Shows one world feature of a book as a swipeable set of section pages with matching tabs, and
 * acts as the view that a Moxy presenter drives. onCreate reads the book and feature ids from the
 * arguments, hands them to the presenter and starts the load. The presenter then calls back into
 * view methods such as setFeatureSelected, which fills the pager's adapter and attaches a tab
 * mediator. Page swipes, tab taps, floating-button options, toolbar buttons and each page item's
 * callbacks all lead back to the presenter, and the dialogs report the user's choice through
 * DialogAction lambdas.
 */
package com.qualeren.app.ui.fragment.book.world

import app.ui.dialog.showInputDialog
import app.ui.dialog.showSubscriptionContentDialog
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.callback.PagerListener
import com.qualeren.app.databinding.FragmentWorldFeatureBinding
import dialog.DialogAction
import dialog.DialogType
import files.importRemoteFile
import contextutils.vibrate
import insets.applyInsets
import app.ui.adapter.WorldFeatureSectionPageItem
import kotlin.LazyThreadSafetyMode
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.launch
import permissions.MediaImagesPermission
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import imagepicker.ImagePicker
import storage.StoragePermission
import app.util.AppUtils
import dialogs.showDialog
import permissions.requestMediaAccess
import visibility.setVisible as visibleIf
import app.world.view.WorldFeatureView
import java.util.Locale

class WorldFeatureFragment : BaseFragment<FragmentWorldFeatureBinding>(), WorldFeatureView {

    /**
     * Assigned through the bind method of the presenters binder in this package; onCreate reads it
     * only after super.onCreate has run.
     */
    @InjectPresenter
    lateinit var presenter: WorldFeaturePresenter

    /**
     * Built on first use only, in showElementRemoved, which on SDK 33 and above uses
     * mediaImagesPermission instead.
     */
    private val storagePermission by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoragePermission(this)
    }

    private val mediaImagesPermission by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MediaImagesPermission(this, 0)
    }

    /**
     * Created in onCreate; requestPermissions calls its pick, and onActivityResult passes it the
     * returned data.
     */
    private var imagePicker: ImagePicker? = null
    private lateinit var fastAdapter: FastAdapter<GenericItem>

    /**
     * Created in onCreate and shared with fastAdapter; setFeatureSelected either updates its items
     * in place or replaces them all.
     */
    private var itemAdapter: ItemAdapter<GenericItem>? = null

    /**
     * These listeners are stored so that onDestroyView can remove the same instances it
     * registered.
     */
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    private lateinit var onTabSelectedListener: TabLayout.OnTabSelectedListener
    /**
     * Replaced on every setFeatureSelected and detached first, so only one mediator is attached at
     * a time.
     */
    private var tabMediator: TabLayoutMediator? = null

    override val bindingInflater get() = FragmentWorldFeatureBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter<GenericItem>()
        fastAdapter = FastAdapter.with(itemAdapter!!)
        // requireArguments throws if the fragment has no arguments bundle; a missing BOOK_ID reads
        // as 0.
        val bookId = requireArguments().getLong(BOOK_ID)
        // These arguments are read but not used here
        requireArguments().getString(BOOK_UUID, "")
        requireArguments().getString(BOOK_NAME, "")
        val worldFeatureId = requireArguments().getLong(WORLD_FEATURE_ID, 0L)
        val worldFeatureName: String = requireArguments().getString(WORLD_FEATURE_NAME, "")
        presenter.bookId = bookId
        // A missing or zero WORLD_FEATURE_ID reaches the presenter as null.
        presenter.worldFeatureId = worldFeatureId.takeIf { it != 0L }
        // The load runs in the presenter's coroutine scope, so onCreate does not wait for it;
        // subscribeToUpdates is called right after the launch, before the load has necessarily
        // finished.
        presenter.presenterScope.launch {
            presenter.loadWorldFeature(bookId, worldFeatureName)
        }
        presenter.subscribeToUpdates()
        imagePicker = ImagePicker(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.applyInsets(top = true)
        binding.container.applyInsets(bottom = true)

        with(binding.toolbar) {
            subHeaderView.visibility = View.VISIBLE
            buttonToolbarLeft.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_back)
                setOnClickListener { presenter.onBackClick() }
            }
        }

        // The adapter made in onCreate is attached again each time the view is created;
        // onDestroyView clears it.
        binding.viewPager.adapter = fastAdapter
        // Both a page swipe and a tab tap call selectWorldFeature with the index, and the mediator
        // keeps the pager and tabs in step, so one change can bring calls from both listeners.
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter.selectWorldFeature(position)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        // A page swipe holds off the pull-to-refresh until the pages settle.
        binding.viewPager.registerOnPageChangeCallback(PagerListener(this, 6))

        onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.selectWorldFeature(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Tapping the tab that is already selected selects it again, so the presenter is told
            // even when the page does not change.
            override fun onTabReselected(tab: TabLayout.Tab) {
                presenter.selectWorldFeature(tab.position)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)

        // Returning false leaves the touch unconsumed, so the tab layout still handles it after
        // the presenter is told.
        binding.tabLayout.setOnTouchListener { _, _ ->
            presenter.onTabsTouched()
            false
        }

        @Suppress("DEPRECATION")
        val defaultDisplay = requireActivity().windowManager.defaultDisplay

        @Suppress("DEPRECATION")
        binding.swipeRefreshLayout.setDistanceToTriggerSync(defaultDisplay.height / 5)
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        // While the pager can still scroll up, the refresh layout leaves the gesture to it and
        // starts no pull.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            binding.viewPager.canScrollVertically(-1)
        }

        // The option indices go from the bottom of the list: the first option sends 0 and the
        // third sends 2.
        binding.thirdFabOption.setOnClickListener { presenter.onFabOptionClick(2) }
        binding.secondFabOption.setOnClickListener { presenter.onFabOptionClick(1) }
        binding.firstFabOption.setOnClickListener { presenter.onFabOptionClick(0) }

        binding.expandableFab.apply {
            setFirstFabOptionMarginPx(AppUtils.dpToPx(requireContext(), 36f))
            setSuccessiveFabOptionMarginPx(AppUtils.dpToPx(requireContext(), 28f))
        }
        // dpToPx gives a float that toInt truncates: at density 2.0, 12 dp becomes 24 px and 8 dp
        // becomes 16 px.
        val paddingHPx = AppUtils.dpToPx(requireContext(), 12f).toInt()
        val paddingVPx = AppUtils.dpToPx(requireContext(), 8f).toInt()
        listOf(binding.firstFabOption, binding.secondFabOption, binding.thirdFabOption).forEach { fabOption ->
            fabOption.label.apply {
                setMarginPx(AppUtils.dpToPx(requireContext(), 12f))
                setTextAppearance(R.style.AppTheme_TextView_Medium)
                setPadding(paddingHPx, paddingVPx, paddingHPx, paddingVPx)
            }
        }
    }

    override fun showFile(file: RemoteFile) {
        requireContext().importRemoteFile(file)
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) binding.progressView.show(false) else binding.progressView.hide(false)
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Builds the header from the shared world text and the feature name, using the same two-part
     * format as setFeatureSelected.
     */
    override fun showTitle(worldFeatureName: String) {
        binding.toolbar.headerView.text = getString(
            R.string.semicolon_divider_two_strings,
            getString(R.string.tap_world),
            worldFeatureName
        )
    }

    /**
     * Selecting the TextView is what lets a marquee start scrolling its text, if the view is set
     * to ellipsize with one.
     */
    fun showSubtitle(subtitle: String) {
        with(binding.toolbar.subHeaderView) {
            text = subtitle
            isSelected = true
        }
    }

    /**
     * inputText is captured by the lambdas and updated on each keystroke, so Save sends the latest
     * text, or the original title if nothing was typed.
     */
    override fun showFeature(worldFeature: WorldFeature) {
        val title = worldFeature.title
        var inputText = title
        val actions = arrayListOf(
            DialogAction(getString(R.string.save)) { presenter.updateFeatureContent(title = inputText) },
            DialogAction(getString(R.string.delete)) { presenter.deleteFeatureContent() },
            DialogAction(getString(R.string.cancel)) {}
        )
        showInputDialog(
            context = requireContext(),
            type = DialogType.SECTION_TITLE,
            title = getString(R.string.section),
            hint = getString(R.string.enter_title),
            text = title,
            onTextChanged = { text -> inputText = text },
            empty = false,
            actions = actions
        )
    }

    override fun setFeatureSelected(worldFeature: WorldFeature, edit: Boolean) {
        // The earlier load's mediator titles the pages from its own sections: detached before the pages change.
        tabMediator?.detach()
        // CUSTOM features are titled by their own title; every other type uses its type's name
        // resource.
        binding.toolbar.headerView.text =
            if (worldFeature.type != WorldFeatureType.CUSTOM) getString(
                R.string.semicolon_divider_two_strings,
                getString(R.string.tap_world),
                getString(worldFeature.type.nameResId)
            )
            else getString(
                R.string.semicolon_divider_two_strings,
                getString(R.string.tap_world),
                worldFeature.title
            )
        // When the section count matches the adapter's item count, existing items are updated in
        // place by section id instead of being rebuilt. Every adapter item must be a
        // WorldFeatureSectionPageItem, or the cast below throws.
        if (itemAdapter != null && worldFeature.sections.size == itemAdapter!!.adapterItemCount) {
            // getAdapterPosition looks up each item by its identifier and gives -1 when none
            // matches, so a section whose id has no item is skipped and not added.
            worldFeature.sections.forEach { section ->
                val position = itemAdapter?.getAdapterPosition(section.id)?.takeIf { it >= 0 }
                if (position != null) {
                    itemAdapter?.let { adapter ->
                        val item = adapter.getAdapterItem(position) as WorldFeatureSectionPageItem
                        val elements = section.elements
                        // Both the stored section and the page's shown elements are updated, so
                        // the page reflects the new elements without being rebuilt.
                        item.editable = edit
                        item.worldFeatureSection.elements = elements
                        item.updateElements(elements)
                    }
                }
            }
        } else {
            // Each new page item gets lambdas that forward its clicks, edits and moves straight to
            // the presenter, along with the shared dependencies.
            itemAdapter?.let { adapter ->
                adapter.set(
                    worldFeature.sections.map { section ->
                        WorldFeatureSectionPageItem(
                            worldFeatureSection = section,
                            callback = { sectionElement -> presenter.updateFeatureSectionContent(sectionElement) },
                            clickListener = { sectionElement -> presenter.onElementClick(sectionElement) },
                            onAddElement = { sectionElement -> presenter.onAddElementClick(sectionElement) },
                            onPhotosClick = { sectionElement -> presenter.onPhotosClick(sectionElement) },
                            onAddPhoto = { sectionElement, position -> presenter.onAddPhotoClick(sectionElement, position) },
                            onFilesClick = { sectionElement -> presenter.onFilesClick(sectionElement) },
                            onAddFile = { sectionElement, position -> presenter.onAddFileClick(sectionElement, position) },
                            onLinksClick = { sectionElement -> presenter.onLinksClick(sectionElement) },
                            onElementMoved = { sectionElement, order -> presenter.onElementMoved(sectionElement, order) },
                            editable = edit,
                            dependencies = getItemDependencies()
                        )
                    }
                )
            }
        }
        binding.toolbar.buttonToolbarRight.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_settings)
            setOnClickListener { presenter.onSettingsClick() }
        }
        if (worldFeature.type == WorldFeatureType.CUSTOM) {
            // The edit-title button is set up only for CUSTOM features, the only type whose header
            // shows its own title.
            binding.toolbar.buttonToolbarRightSecond.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_edit)
                setOnClickListener { presenter.onEditTitleClick() }
            }
        }
        // Tab text comes from this call's sections by position, and attach ties the tabs to the
        // pager's current pages.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> tab.text = worldFeature.sections[position].title }.also { it.attach() }
        val emptyView = binding.emptyView
        // With no sections, the empty view is shown and the tabs and their divider are hidden;
        // with any sections, the opposite.
        if (worldFeature.sections.isNotEmpty()) {
            synchronized(emptyView) { emptyView.visibility = View.GONE }
        } else {
            synchronized(emptyView) { emptyView.visibility = View.VISIBLE }
        }
        binding.tabsDivider.visibleIf(worldFeature.sections.isNotEmpty())
        binding.tabLayout.visibleIf(worldFeature.sections.isNotEmpty())
    }

    override fun showEditElementInListDialog(
        sectionElement: WorldFeatureSectionElement,
        index: Int
    ) {
        // The list entry is matched on its position field, not its index in the list; when none
        // matches, the dialog opens empty and Delete passes null.
        val element = sectionElement.parseValueToList().find { element -> element.position == index.toLong() }
        var inputText = element?.value ?: ""
        val actions = arrayListOf(
            DialogAction(getString(R.string.save)) { presenter.updateElement(sectionElement, index, value = inputText) },
            DialogAction(getString(R.string.delete)) { presenter.deleteElement(sectionElement, element) },
            DialogAction(getString(R.string.cancel)) {}
        )

        showInputDialog(
            context = requireContext(),
            type = DialogType.LIST_ITEM,
            title = getString(R.string.list_item),
            hint = getString(R.string.enter_value),
            text = inputText,
            onTextChanged = { text -> inputText = text },
            empty = false,
            actions = actions
        )
    }

    /**
     * Opens an empty dialog for a new list entry; Add sends whatever was last typed, and Cancel
     * does nothing.
     */
    override fun showElement(sectionElement: WorldFeatureSectionElement) {
        var inputText = ""
        val actions = arrayListOf(
            DialogAction(getString(R.string.add)) { presenter.addElement(sectionElement, value = inputText) },
            DialogAction(getString(R.string.cancel)) {}
        )
        showInputDialog(
            context = requireContext(),
            type = DialogType.LIST_ITEM,
            title = getString(R.string.new_list_item),
            hint = getString(R.string.enter_value),
            text = "",
            onTextChanged = { text -> inputText = text },
            empty = false,
            actions = actions
        )
    }

    override fun showElementRemoved(element: WorldFeatureSectionElement) {
        // SDK 33 and above ask for media-image access, older versions for storage access; either
        // way the presenter hears only when access is granted.
        if (Build.VERSION.SDK_INT >= 33) {
            mediaImagesPermission.requestMediaAccess(activity) {
                presenter.onImagePermissionGranted(element)
            }
        } else {
            storagePermission.requestStorageAccess(activity) {
                presenter.onImagePermissionGranted(element)
            }
        }
    }

    /**
     * Shows the subscription offer; choosing to subscribe asks the presenter to open the
     * subscription.
     */
    override fun showDialogNeedSubscribe() {
        showSubscriptionContentDialog(requireContext(), onSubscribe = {
            presenter.openSubscription()
        })
    }

    override fun showMessage(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** The image permission is granted: the picker opens. */
    override fun requestPermissions() {
        // Nothing happens if the picker has not been created yet.
        imagePicker?.pick()
    }

    override fun vibrate() {
        requireContext().vibrate()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun showFeatureUpdate(worldFeature: WorldFeature) {
        // The vibration request is launched without waiting, so the dialog opens at once.
        presenter.presenterScope.launch { presenter.requestVibration() }
        showDialog(
            context = requireContext(),
            type = DialogType.DELETE_CONFIRMATION,
            header = getString(R.string.delete_section_header),
            message = String.format(
                Locale.getDefault(),
                getString(R.string.delete_section_message),
                worldFeature.title.let { title ->
                    if (title.isBlank()) getString(worldFeature.type.nameResId) else title
                }
            ),
            actions = listOf(
                DialogAction(getString(R.string.cancel)) {},
                DialogAction(getString(R.string.delete)) { presenter.deleteWorldFeature() }
            )
        )
    }

    /**
     * Asks for confirmation before the element is removed; only the Delete action reaches the
     * presenter.
     */
    override fun showElementUpdated(element: WorldFeatureSectionElement) {
        presenter.presenterScope.launch { presenter.requestVibration() }
        showDialog(
            context = requireContext(),
            type = DialogType.DELETE_CONFIRMATION,
            header = getString(R.string.delete_element_header),
            message = String.format(
                Locale.getDefault(),
                getString(R.string.delete_element_message),
                getString(
                    // Every element type uses the same action text
                    when (element.type.ordinal) {
                        // Ordinals 0 to 2 all give R.string.delete; any higher ordinal throws
                        // NoWhenBranchMatchedException.
                        0 -> R.string.delete
                        1, 2 -> R.string.delete
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            ),
            actions = listOf(
                DialogAction(getString(R.string.cancel)) {},
                DialogAction(getString(R.string.delete)) { presenter.removeElement(element) }
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 3111 reaches the picker; any other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 3111) {
            try {
                imagePicker?.handleResult(data)
            } catch (e: Exception) {
                // Any failure in handling the picked image is shown as a toast; when the exception
                // has no localized message, its toString is shown instead.
                showMessage(e.localizedMessage ?: e.toString())
            }
        }
    }

    /** The section pages' messenger (the text rows report an over-long text through it). */
    private fun getItemDependencies() = stateHolder

    /**
     * Removes the stored listener instances, then detaches and clears the mediator so that the
     * next setFeatureSelected starts fresh, and unhooks the adapter from the pager.
     */
    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding.tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
        tabMediator?.detach()
        tabMediator = null
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Argument keys read in onCreate.
         */
        private const val BOOK_ID = "BOOK_ID"
        private const val BOOK_UUID = "BOOK_UUID"
        private const val BOOK_NAME = "BOOK_NAME"
        private const val WORLD_FEATURE_ID = "WORLD_FEATURE_ID"
        private const val WORLD_FEATURE_NAME = "WORLD_FEATURE_NAME"

        /** The screen's binding, as the pager and tab listeners read it. */
        fun getBinding(fragment: WorldFeatureFragment) = fragment.binding
    }
}
