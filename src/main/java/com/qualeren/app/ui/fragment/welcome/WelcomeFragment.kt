/*
 * Lets the user export their books to a folder through a Moxy-injected ExportBookPresenter. The
 * button reuses the folder StorageUtils has saved, or else opens the document-tree picker, and
 * onActivityResult turns the picked tree into an export after keeping its permission. onResume and
 * onPause keep the presenter's isResumed flag in step, and onResume calls refresh.
 * showBooksExported records that an export finished and shows a single OK dialog, but only while
 * isDialogShown is unset.
 */
package com.qualeren.app.ui.fragment.welcome

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile as DocumentTree
import com.qualeren.app.R
import com.qualeren.app.presentation.auth.ExportBookPresenter
import insets.applyInsets
import android.view.LayoutInflater
import dialog.DialogAction as DialogButton
import dialog.DialogType as DialogStyle
import dialogs.showDialog
import app.binding.WelcomeBinding
import moxy.presenter.InjectPresenter
import system.StorageUtils
import app.binding.ViewUtils
import com.qualeren.app.presentation.auth.ExportBookView
import app.ui.base.BaseFragment

class WelcomeFragment : BaseFragment<WelcomeBinding>(), ExportBookView {

    companion object {
        fun newInstance() = WelcomeFragment()
    }

    @InjectPresenter
    lateinit var presenter: ExportBookPresenter
    /**
     * Set on every showBooksExported call, including the calls where the dialog is skipped.
     */
    var isExportDone = false
    /**
     * Set once the dialog is shown; the OK action does not clear it, so later showBooksExported
     * calls skip the dialog.
     */
    var isDialogShown = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WelcomeBinding = WelcomeBinding::inflate

    val canHandleBack = true

    fun setupTitle() {
        ViewUtils.setupToolbar(binding.toolbar)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.toolbar.setLoading(isLoading)
    }

    override fun requestExportFolder(showPicker: Boolean) {
        if (showPicker) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            // Read grant plus the persistable flag, so onActivityResult can keep the permission on
            // the picked tree.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            // 332 is the request code checked in onActivityResult
            activity?.startActivityForResult(
                intent,
                332
            )
        } else {
            // A detached fragment gives a null context here, which sends control to the picker
            // branch, where activity?. does nothing.
            val exportFolder = context?.let { StorageUtils.getExportFolderUri(it) }
            if (exportFolder != null) {
                presenter.exportBook(exportFolder)
            } else {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                activity?.startActivityForResult(
                    intent,
                    332
                )
            }
        }
    }

    override fun showBooksExported(uri: Uri?, booksTitle: String?) {
        isExportDone = true
        if (isDialogShown) return
        showDialog(
            requireContext(),
            DialogStyle.DEFAULT,
            getString(R.string.books_exported_text, booksTitle),
            "",
            false,
            listOf(
                DialogButton(getString(R.string.btn_ok)) {}
            )
        )
        isDialogShown = true
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 332 &&
            resultCode == Activity.RESULT_OK && data != null
        ) {
            val treeUri = data.data
            if (treeUri != null) {
                // The result intent's flags become the permissions kept for treeUri.
                val takeFlags = data.flags
                context?.let { StorageUtils.takePersistableUri(it, treeUri, takeFlags) }
                val folder = DocumentTree.fromTreeUri(requireContext(), treeUri)
                // The export runs only if the tree resolves to a document.
                if (folder != null) {
                    presenter.exportBook(treeUri)
                }
            }
        }
    }

    /**
     * Cleared before super.onPause, so the presenter stops treating the view as resumed.
     */
    override fun onPause() {
        presenter.isResumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Set before refresh, so refresh already sees the view as resumed.
        presenter.isResumed = true
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        binding.container.applyInsets(top = true, bottom = true)
        binding.buttonLoadFonts.setOnClickListener {
            // false exports straight into the saved folder when one exists and otherwise opens the
            // picker.
            requestExportFolder(false)
        }
    }

    /**
     * Subtitles are dropped, and the toolbar keeps what setupTitle set.
     */
    override fun setSubtitle(subtitle: String) {
    }
}
