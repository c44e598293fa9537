package com.qualeren.app.ui.fragment.book.scenes.tags

import app.callback.ClickHandler
import com.qualeren.app.R
import com.qualeren.domain.model.SceneTag
import dialog.DialogAction
import dialog.DialogType
import dialogs.showDialog

/**
 * What a tag row of [fragment] does: a click opens the tag's editor; a swipe or long click asks
 * before deleting it (the delete action is ClickHandler 18).
 */
class SceneTagsCallback(val fragment: SceneTagsFragment) : (SceneTag) -> Unit {

    override fun invoke(sceneTag: SceneTag) {
        fragment.presenter.showEditSceneTag(sceneTag)
    }

    fun confirmDelete(sceneTag: SceneTag) {
        showDialog(
            fragment.requireContext(),
            DialogType.DELETE,
            sceneTag.getLocalizedName(fragment.requireContext()),
            fragment.getString(R.string.delete),
            true,
            listOf(
                DialogAction(fragment.getString(R.string.cancel)) {},
                DialogAction(fragment.getString(R.string.delete), ClickHandler(18, fragment, sceneTag))
            )
        )
    }
}
