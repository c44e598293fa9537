/*
 * Shows a screen whose button exports the user's books to a folder through an ExportBookPresenter
 * that Moxy injects. A click first tries the folder StorageUtils has saved, and without one it
 * opens the system document-tree picker. The picked tree comes back to onActivityResult, which
 * keeps the permission and then starts the export. onResume and onPause keep the presenter's
 * isResumed flag in step with the lifecycle, and onResume also calls refresh. showBooksExported
 * opens a yes/no dialog, and isDialogShown keeps it to one dialog at a time.
 */
package com.qualeren.app.ui.fragment.auth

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
import dialog.DialogAction as DialogButton
import dialog.DialogType as DialogStyle
import dialogs.showDialog
import app.binding.NoAuthBinding
import moxy.presenter.InjectPresenter
import android.view.LayoutInflater
import system.StorageUtils
import app.binding.ViewUtils
import com.qualeren.app.presentation.auth.ExportBookView
import app.ui.base.BaseFragment

class NoAuthFragment : BaseFragment<NoAuthBinding>(), ExportBookView {

    companion object {
        fun newInstance() = NoAuthFragment()
    }

    @InjectPresenter
    lateinit var presenter: ExportBookPresenter
    /**
     * True from when the export dialog is shown until either of its buttons is pressed; while it
     * is true, showBooksExported returns without opening a second dialog.
     */
    var isDialogShown = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> NoAuthBinding = NoAuthBinding::inflate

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
            // A detached fragment has a null context, which sends control to the picker branch,
            // where activity?. then does nothing.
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
        if (isDialogShown) return
        showDialog(
            requireContext(),
            DialogStyle.DEFAULT,
            getString(R.string.books_exported, booksTitle ?: ""),
            "",
            false,
            listOf(
                DialogButton(getString(R.string.no)) {
                    isDialogShown = false
                },
                DialogButton(getString(R.string.yes)) {
                    isDialogShown = false
                    // Yes opens the picker, so the user can choose another folder and run the
                    // export again there.
                    requestExportFolder(true)
                }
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
                // The result intent's flags are handed on as the permissions to keep for treeUri.
                val takeFlags = data.flags
                context?.let { StorageUtils.takePersistableUri(it, treeUri, takeFlags) }
                val folder = DocumentTree.fromTreeUri(requireContext(), treeUri)
                // The export runs only when the tree resolves to a document.
                if (folder != null) {
                    presenter.exportBook(treeUri)
                }
            }
        }
    }

    /**
     * Cleared before super.onPause, so the presenter stops treating the view as resumed as soon as
     * pausing begins.
     */
    override fun onPause() {
        presenter.isResumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Set before refresh, so the presenter already sees the view as resumed when it decides
        // whether to prompt.
        presenter.isResumed = true
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        binding.content.applyInsets(top = true, bottom = true)
        binding.buttonLoadFonts.setOnClickListener {
            // false reuses the saved export folder when there is one and opens the picker only
            // when there is none.
            requestExportFolder(false)
        }
        binding.buttonBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Subtitles are dropped, and the toolbar keeps what setupTitle set.
     */
    override fun setSubtitle(subtitle: String) {
    }
}
