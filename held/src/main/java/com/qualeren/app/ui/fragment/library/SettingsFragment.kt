/*
 * Shows the settings screen and acts as the SettingsView of SettingsPresenter. onViewCreated fills
 * the toolbar and version label and sends clicks to the presenter, which calls back through
 * showUserSettings, showLanguageDialog or recreateActivity. The export folder is chosen with the
 * system document-tree picker, stored by saveExportFolder and shown by updateExportFolder.
 * recreateActivity sets the presenter's isLoading before recreating, and onViewCreated checks it,
 * clears it and schedules one more recreate.
 */
package com.qualeren.app.ui.fragment.library

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.BuildConfig
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.presentation.library.SettingsPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.switchmaterial.SwitchMaterial
import m.h.b.d.h.d
import m.l.a.b_2
import m.l.a.k_2
import m.l.a.q.a
import modules.main.app.presentation.common.storage.folder.getExportFolderUri
import modules.main.app.presentation.common.storage.folder.saveExportFolder
import modules.main.app.presentation.settings.SettingsView
import modules.main.app.screens.items.LanguageItem
import modules.main.app.ui.common.BaselineGridDecoration
import modules.main.app.ui.common.fragment.BaseFragment
import modules.main.domain.model.UserSettings
import modules.main.domain.model.language.Language
import moxy.presenter.InjectPresenter
import java.util.Locale
import java.util.regex.Pattern

/**
 * [SettingsFragment] is screen with user settings.
 *
 * @property presenter - is [SettingsPresenter].
 * @see SettingsPresenter for details.
 */
class SettingsFragment : BaseFragment(R.layout.fragment_settings), SettingsView {

    /**
     * Set by the bind method of SettingsFragment$$PresentersBinder; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    override fun showProgress() {
        // The !! throws when the fragment has no view or the layout has no progressView.
        view?.findViewById<ProgressView>(R.id.progressView)!!.show(false)
    }

    override fun hideProgress() {
        view?.findViewById<ProgressView>(R.id.progressView)!!.hide(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.a.a.a.y0.m.n1.c.m(view.findViewById<View>(R.id.content), false, false, false, true, 0, 0, 0, 0, 247)
        b.a.a.a.y0.m.n1.c.m(view.findViewById<View>(R.id.toolbar), false, true, false, false, 0, 0, 0, 0, 253)
        view.findViewById<View>(R.id.toolbar)
        view.findViewById<AppCompatTextView>(R.id.textViewToolbarHeader).setText(R.string.settings)
        b.a.a.a.y0.m.n1.c.d1(view.findViewById<View>(R.id.buttonToolbarLeft))
        view.findViewById<AppCompatImageView>(R.id.buttonToolbarLeft).setImageResource(R.drawable.ic_back)
        view.findViewById<AppCompatImageView>(R.id.buttonToolbarLeft).setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Release builds add nothing after the code; any other build type adds a space and its
        // name, so a debug build reads "v <name> (<code>) debug".
        val buildTypeSuffix = if (BuildConfig.BUILD_TYPE == "release") "" else " ${BuildConfig.BUILD_TYPE}"
        view.findViewById<TextView>(R.id.textViewVersion).text = String.format(
            Locale.getDefault(),
            "v %s (%d)%s",
            BuildConfig.VERSION_NAME,
            BuildConfig.VERSION_CODE,
            buildTypeSuffix
        )
        // Shows the saved folder at once, or hides the label when no folder is stored.
        updateExportFolder()
        view.findViewById<AppCompatTextView>(R.id.buttonSelectLanguage).setOnClickListener {
            presenter.onSelectLanguageClick()
        }
        view.findViewById<AppCompatTextView>(R.id.buttonSendEmail).setOnClickListener {
            presenter.onSendEmailClick()
        }
        // Reading isChecked in a click listener means only taps reach the presenter, because
        // setting isChecked in showUserSettings does not fire OnClickListener.
        view.findViewById<SwitchMaterial>(R.id.switchAutosave).setOnClickListener {
            presenter.onAutoSaveChanged(view.findViewById<SwitchMaterial>(R.id.switchAutosave).isChecked)
        }
        view.findViewById<LinearLayout>(R.id.buttonSelectExportFolder).setOnClickListener {
            // Request code 332 has to match the check in onActivityResult, or the chosen folder is
            // never saved.
            startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 332)
        }
        view.findViewById<AppCompatTextView>(R.id.buttonDevelopedBy).setOnClickListener {
            presenter.onDevelopedByClick()
        }
        // The recreate is posted to the view's queue, so it runs after onViewCreated returns;
        // clearing isLoading first keeps the next onViewCreated from recreating again.
        if(presenter.isLoading) {
            view.post {
                presenter.isLoading = false
                requireActivity().recreate()
            }
        }
    }

    override fun recreateActivity() {
        // The flag must be set before recreate so that the following onViewCreated sees it.
        presenter.isLoading = true
        requireActivity().recreate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests, cancelled picks and missing data are ignored, and a result
        // without a tree Uri returns before anything is saved.
        if (requestCode == 332 && resultCode == Activity.RESULT_OK && data != null) {
            val treeUri = data.data ?: return
            // The result intent's flags go to saveExportFolder unchanged.
            val takeFlags = data.flags

            context?.saveExportFolder(treeUri, takeFlags)
            updateExportFolder()
        }
    }

    /**
     * Builds the label from the last path segment of the stored tree Uri by removing everything up
     * to and including the first colon, so "primary:Docs/Out" shows "Docs/Out". When nothing
     * follows the colon, as in "primary:", the whole id is shown with trailing colons trimmed
     * ("primary"). An id with no colon, or one that starts with a colon, is shown as it is.
     */
    fun updateExportFolder() {
        val uri = context?.getExportFolderUri()

        val set = if (uri != null) {
            val treeDocId = uri.lastPathSegment
            val out = if (treeDocId?.replace(Pattern.compile("^[^:]+:").toRegex(), "").isNullOrEmpty()) {
                treeDocId?.trimEnd(':')
            } else {
                treeDocId?.replace(Pattern.compile("^[^:]+:").toRegex(), "")
            }
            b.a.a.a.y0.m.n1.c.d1(view?.findViewById<View>(R.id.textViewExportFolder))
            // The !! throws when the fragment has no view at the moment this runs, for example
            // from onActivityResult.
            view?.findViewById<AppCompatTextView>(R.id.textViewExportFolder)!!.text = out
            true
        } else {
            false
        }

        // set is false only when no Uri is stored.
        if (!set) {
            b.a.a.a.y0.m.n1.c.b1(view?.findViewById<View>(R.id.textViewExportFolder))
        }
    }

    override fun showUserSettings(userSettings: UserSettings) {
        view?.findViewById<SwitchMaterial>(R.id.switchAutosave)!!.isChecked = userSettings.autosave
    }

    override fun shouldShowBottomNavigation(): Boolean = false

    /**
     * Builds a new dialog on each call that lists every Language value and sends row clicks to
     * LanguageSelectListener, which dismisses the dialog itself.
     */
    override fun showLanguageDialog(currentLanguage: Language) {
        val dialog = d(requireContext(), R.style.CustomBottomSheetDialog)

        val view = View.inflate(requireContext(), R.layout.bottom_dialog_language, null)
        dialog.setContentView(view)

        // A tap on the inflated root that no row consumes cancels the dialog.
        view.setOnClickListener { dialog.cancel() }
        val itemAdapter = a<k_2<*>>()
        val adapter = b_2<k_2<*>>()
        // Registers the item adapter and numbers the adapters by their position.
        adapter.e.add(0, itemAdapter)
        itemAdapter.b(adapter)
        adapter.e.forEachIndexed { order, registeredAdapter -> registeredAdapter.c(order) }
        adapter.n()
        adapter.m(true)
        adapter.m = LanguageSelectListener(
            dialog = dialog,
            fragment = this
        )

        view.findViewById<RecyclerView>(R.id.recyclerViewDialog).layoutManager =
            LinearLayoutManager(view.findViewById<RecyclerView>(R.id.recyclerViewDialog).context)
        view.findViewById<RecyclerView>(R.id.recyclerViewDialog).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recyclerViewDialog).itemAnimator = null
        view.findViewById<RecyclerView>(R.id.recyclerViewDialog).addItemDecoration(
            BaselineGridDecoration(requireContext(), R.dimen.baseline_grid_tiny, true)
        )

        val languages = Language.values()
        // The second argument is true only for the entry equal to currentLanguage; since enum
        // values are distinct, exactly one row gets true.
        m.h.b.d.a.I(itemAdapter, languages.map { LanguageItem(it, it == currentLanguage) }, false, 2, null)

        // view.parent is cast to View, so this throws if the content has not been attached to a
        // parent by setContentView.
        BottomSheetBehavior.from(view.parent as View).apply {
            M(BottomSheetBehavior.STATE_EXPANDED)
            w = true

            val callback = DialogHideCallback(dialog)
            if (!I.contains(callback)) {
                I.add(callback)
            }
        }

        dialog.setCancelable(true)

        // Clears fitsSystemWindows on the container and its direct children only; deeper
        // descendants keep their own setting.
        dialog.window?.findViewById<View>(R.id.container)?.apply {
            fitsSystemWindows = false
            if (this is ViewGroup)
                for (child in children) {
                    child.fitsSystemWindows = false
                }
        }
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, hence the check; it is ORed
        // in so that the flags already set stay in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.window?.decorView?.run { systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR }
        }
        b.a.a.a.y0.m.n1.c.m(view.findViewById<LinearLayout>(R.id.layoutDialogContent), false, false, false, true, 0, 0, 0, 0, 247)

        dialog.show()
    }

    companion object {
        const val zeroConstant = 0
    }
}
