/*
 * Shows a book's world features as a draggable list and hands every user action to WorldPresenter,
 * which answers through the WorldView callbacks below. onCreate builds the adapter, the drag
 * helper and the presenter's book id, then starts loading. onViewCreated wires these into the
 * view, and onDestroyView and onDestroy unwire them. addElementsToList rebuilds the rows together
 * with the position-to-feature map that drag moves read. populateData opens a bottom sheet that
 * gathers feature types to hide and passes them to the presenter.
 */
package com.qualeren.app.ui.fragment.book.world

import app.screens.ScreenFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualeren.app.R
import com.qualeren.app.databinding.DialogWorldFeaturesVisibilityBinding
import com.qualeren.app.presentation.book.world.WorldPresenter
import com.qualeren.domain.model.enums.world.WorldFeatureType
import com.qualeren.domain.model.world.WorldFeature
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import com.mikepenz.fastadapter.FastAdapter
import dialogs.showDialog
import analytics.metrica.AnalyticsEvent
import app.ui.base.BaseFragment
import com.qualeren.app.databinding.FragmentWorldBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.callback.HiddenStateCancelCallback
import app.callback.TextInputSetter
import app.dispatch4.DialogResultCallback
import app.gallery.GalleryItemDecoration
import dialog.DialogAction
import dialog.DialogType
import app.ui.dialog.showInputDialog
import app.ui.dialog.showSubscriptionContentDialog
import insets.applyInsets
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.ui.adapter.FeatureTypeItem
import app.ui.adapter.WorldFeatureItem
import navigation.NextScreen
import dragcallback.DragCallback
import contextutils.vibrate
import visibility.setVisible
import app.world.view.WorldView
import java.util.Locale
import kotlin.jvm.internal.Ref
import system.openAppSettings

class WorldFragment :
    BaseFragment<FragmentWorldBinding>(),
    WorldView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWorldBinding =
        FragmentWorldBinding::inflate

    @InjectPresenter
    lateinit var presenter: WorldPresenter

    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Nullable because onDestroy drops it; onViewCreated reads it, so a view created after
     * onDestroy would get no adapter.
     */
    var adapter: FastAdapter<GenericItem>? = null
    /**
     * Created in onCreate and filled only by addElementsToList, which replaces all of its items.
     */
    lateinit var itemAdapter: ItemAdapter<GenericItem>

    // List position of each item mapped to its feature
    private var itemFeatures: LinkedHashMap<Int, WorldFeature> = linkedMapOf()
    /**
     * The getter reads the field each time. addElementsToList swaps in a new map, so a reference
     * taken before that call still holds the old positions.
     */
    val featuresByPosition: Map<Int, WorldFeature>
        get() = itemFeatures

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = ItemAdapter<GenericItem>()
        adapter = FastAdapter.with(itemAdapter).apply {
            setHasStableIds(true)
        }
        // Moves are resolved against the positions recorded by the last addElementsToList. A drag
        // from a position with no entry is ignored.
        itemTouchHelper = ItemTouchHelper(
            DragCallback(3) { fromPosition, toPosition ->
                val feature = itemFeatures[fromPosition] ?: return@DragCallback
                presenter.moveItem(feature, fromPosition, toPosition)
            }.apply {
                isDragEnabled = true
            }
        )
        // requireArguments throws when the fragment has no arguments, and a missing key reads as
        // 0. bookId must be set before the load on the next lines starts.
        presenter.bookId = requireArguments().getLong("BOOK_ID")
        presenter.analytics.logEvent(AnalyticsEvent.WORLDS_LOAD_BOOK)
        // Runs in the presenter's scope, so the load is bound to the presenter's lifetime, not the
        // view's.
        presenter.presenterScope.launch { presenter.loadFeatures() }
    }

    /**
     * Releases the objects built in onCreate, which outlive each view created in between.
     */
    override fun onDestroy() {
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = null
        adapter = null
        itemAdapter.clear()
        itemFeatures.clear()
        super.onDestroy()
    }

    /**
     * The helper and adapter are created once per fragment but the view can be rebuilt. Detaching
     * them stops the old RecyclerView from staying referenced. addElementsToList attaches the
     * helper again.
     */
    override fun onDestroyView() {
        itemTouchHelper?.attachToRecyclerView(null)
        binding.recyclerView.adapter = null
        binding.recyclerView.layoutManager = null
        binding.swipeRefresh.setOnRefreshListener(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.constraintRoot.applyInsets(top = true)
        with(binding.toolbar) {
            headerView.setText(R.string.tap_world)
            subHeaderView.visibility = View.VISIBLE
            buttonToolbarLeft.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_back)
                setOnClickListener { onRefresh() }
            }
            buttonToolbarRight.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_filter)
                setOnClickListener { presenter.onFilterClick() }
            }
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // The qualifier is needed: inside with(recyclerView), a bare `adapter` names the
            // RecyclerView's own property.
            adapter = this@WorldFragment.adapter
            addItemDecoration(
                GalleryItemDecoration(
                    requireContext(),
                    R.dimen.baseline_grid_small,
                    includeEdges = true
                )
            )
        }
        binding.buttonAddWorldFeature.setOnClickListener { presenter.onAddFeatureClick() }
        // Pull distance is a fifth of the display height, so a 2000 px tall display needs a 400 px
        // pull.
        binding.swipeRefresh.setDistanceToTriggerSync(requireActivity().windowManager.defaultDisplay.height / 5)
        binding.swipeRefresh.setOnRefreshListener { presenter.onRefresh() }
    }

    override fun showWorldFeatureCreationDialog() {
        // Updated on every text change, so Create (DialogResultCallback 12) sends the text as it is when pressed; a blank
        // one adds nothing.
        val title = Ref.ObjectRef<String>().apply { element = "" }
        showInputDialog(
            context = requireContext(),
            title = getString(R.string.new_section),
            hint = getString(R.string.enter_title),
            maxLength = 200,
            actions = listOf(
                DialogAction(getString(R.string.create), DialogResultCallback(12, title, this)),
                DialogAction(getString(R.string.cancel)) {}
            ),
            onTextChanged = TextInputSetter(title, 12)
        )
    }

    override fun showWorldFeatureDeletionDialog(worldFeature: WorldFeature) {
        // The FAB is hidden before the confirmation shows and is not restored here.
        presenter.presenterScope.launch { presenter.hideFab() }
        showDialog(
            context = requireContext(),
            type = DialogType.CONFIRMATION,
            header = getString(R.string.delete_section_header),
            message = String.format(
                Locale.getDefault(),
                getString(R.string.delete_section_message),
                worldFeature.title.ifBlank {
                    getString(worldFeature.type.nameResId)
                }
            ),
            cancelable = false,
            actions = listOf(
                DialogAction(getString(R.string.cancel)) {},
                DialogAction(getString(R.string.delete)) { presenter.deleteFeature(worldFeature) }
            )
        )
    }

    override fun addElementsToList(features: List<WorldFeature>) {
        val itemWorldFeatures = arrayListOf<WorldFeatureItem>()
        // A fresh map, not clear(), so the map the drag callback reads is replaced as a whole.
        itemFeatures = linkedMapOf()

        features.forEach { feature ->
            itemWorldFeatures.add(
                WorldFeatureItem(feature) { clickedFeature ->
                    presenter.navigateToFeature(clickedFeature)
                }
            )

            // The key is the index just added, so key i always matches features[i] and the row at
            // adapter position i.
            itemFeatures[itemWorldFeatures.lastIndex] = feature
        }

        itemAdapter.set(itemWorldFeatures)
        // attachToRecyclerView does nothing when given the RecyclerView it already has. Detaching
        // first makes the attach set up in full every time.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
        // The zero view shows only for an empty list and hides again once features arrive.
        binding.zeroView.setVisible(features.isEmpty())
    }

    override fun showDialogNeedSubscribe() {
        showSubscriptionContentDialog(requireContext(),
            onSubscribe = { parentFragmentManager.popBackStack() }
        )
    }

    override fun vibrate() {
        requireContext().vibrate()
    }

    /** The world list asks for no permission of its own: as on the steps screen, the app's settings open. */
    override fun requestPermissions() = requireContext().openAppSettings()

    fun openNextScreen() {
        router.navigateTo(NextScreen())
    }

    override fun populateData(features: List<WorldFeature>) {
        val context = requireContext()
        val onApply: (List<String>) -> Unit = { hiddenTypes -> presenter.setHiddenFeatureTypes(hiddenTypes) }
        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialog)
        val dialogBinding = DialogWorldFeaturesVisibilityBinding.inflate(LayoutInflater.from(context), null, false)
        val dialogRoot = dialogBinding.root
        dialog.setContentView(dialogRoot)
        dialogRoot.setOnClickListener { dialog.cancel() }
        // The rows flip their features' flags as they are tapped; a sheet cancelled (or applied,
        // whose save has copied them) puts the flags back.
        val wereHidden = features.map { it.isHidden }
        dialog.setOnCancelListener { features.forEachIndexed { i, feature -> feature.isHidden = wereHidden[i] } }
        // Starts empty on each opening, so it holds only the types hidden during this sheet.
        // Hiding A, hiding B and then showing A leaves ["B"].
        val list = arrayListOf<String>()
        val dialogItemAdapter = ItemAdapter<GenericItem>()
        val dialogAdapter = FastAdapter.with(dialogItemAdapter)
        dialogAdapter.setHasStableIds(true)
        val recyclerView = dialogBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = dialogAdapter
        recyclerView.addItemDecoration(GalleryItemDecoration(context, R.dimen.baseline_grid_20, false))
        dialogItemAdapter.set(features.map { feature ->
            FeatureTypeItem(feature) { changed: WorldFeature ->
                // The row hands back its feature with isHidden already flipped by the checkbox.
                val typeName = changed.type.name
                val isChecked = !changed.isHidden
                if (isChecked) {
                    // remove drops only one occurrence, so two features of one type hidden twice
                    // need two un-hides to clear the name.
                    list.remove(typeName)
                } else {
                    list.add(typeName)
                }
            }
        })
        dialogBinding.cancelButton.setOnClickListener { dialog.cancel() }
        dialogBinding.copyButton.setOnClickListener {
            // cancel() rather than dismiss() so the cancel listener runs and the tapped flags go
            // back to their values from before the sheet opened.
            onApply(list)
            dialog.cancel()
        }
        // The parent exists only after setContentView above, so this line must stay after it.
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(dialogRoot.parent as View)
        // Opens fully expanded. skipCollapsed makes a downward drag go to hidden instead of
        // stopping half-way.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.addBottomSheetCallback(HiddenStateCancelCallback(dialog, 0))
        dialog.setCancelable(true)
        // Turning off fitsSystemWindows on the sheet container and its children leaves the bottom
        // inset to applyInsets on the content.
        dialog.window?.findViewById<View?>(R.id.container)?.let { container ->
            container.fitsSystemWindows = false
            (container as? ViewGroup)?.children?.forEach { child -> child.fitsSystemWindows = false }
        }
        // The OR keeps the flags already set and only adds light navigation-bar icons.
        dialog.window?.decorView?.let { decorView -> decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR }
        dialogBinding.content.applyInsets(bottom = true)
        dialog.show()
    }

    override fun navigateToWorldFeature(worldFeature: WorldFeature, bookId: Long, bookUuid: String, bookName: String) {
        val worldFeatureId = worldFeature.id
        // Custom features are named by their user title. Every other type uses its localized type
        // name.
        val worldFeatureName = if (worldFeature.type == WorldFeatureType.CUSTOM) {
            worldFeature.title
        } else {
            getString(worldFeature.type.nameResId)
        }
        showBook(
            ScreenFactory.create(
                WorldFeatureFragment::class,
                Pair("BOOK_ID", bookId),
                "BOOK_UUID" to bookUuid,
                "BOOK_NAME" to bookName,
                "WORLD_FEATURE_ID" to worldFeatureId,
                "WORLD_FEATURE_NAME" to worldFeatureName
            )
        )
    }

    /**
     * The expression body returns the Unit from with, matching the view method's return type.
     */
    override fun showMessage(subtitle: String) = with(binding.toolbar) {
        subHeaderView.setVisible(true)
        subHeaderView.text = subtitle
        subHeaderView.isSelected = true
        headerView.isSelected = true
    }

    override fun hideProgress() = binding.progressView.hide(false)

    /**
     * Stops only the pull-to-refresh spinner; progressView is handled by hideProgress.
     */
    override fun hideRefresh() { binding.swipeRefresh.isRefreshing = false }

    override fun showProgress() = binding.progressView.show(false)

    companion object
}
