/*
 * Handles clicks on the character editing screen, choosing one of four actions by the int paired
 * with the fragment: refresh, request image access, share the character with the group, or copy
 * it. The fragment supplies the permission requesters and the presenter. The presenter holds the
 * saving flag that the share action checks before it starts.
 */
package app.callback;

import android.os.Build;
import android.view.View;

import com.qualeren.app.global.presentation.BasePresenter;
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter;
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment;

import moxy.PresenterScopeKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import permissions.MediaImagesPermission;
import kotlin.Lazy;
import files.LegacyFilePicker;
import analytics.metrica.AnalyticsEvent;
import app.coroutines2.PresenterCoroutine;

public final class EditCharacterClickListener implements View.OnClickListener {

    public final int clickAction;
    public final EditCharacterFragment fragment;

    public EditCharacterClickListener(EditCharacterFragment editCharacterFragment, int i) {
        this.clickAction = i;
        this.fragment = editCharacterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0:
                this.fragment.onRefresh();
                return;
            case 1:
                // Below API level 33 the storage permission requester is used with callback type
                // 10; from 33 up, the media-images requester with type 9. Both requesters sit
                // behind Kotlin Lazy and are created on the first getValue.
                int i = Build.VERSION.SDK_INT;
                EditCharacterFragment editCharacterFragment = this.fragment;
                if (i < 33) {
                    ((LegacyFilePicker) ((Lazy) editCharacterFragment.getStoragePermissionRequester()).getValue()).requestPermission(editCharacterFragment.requireActivity(), new EditCharacterCallback(editCharacterFragment, 10));
                    return;
                } else {
                    ((MediaImagesPermission) ((Lazy) editCharacterFragment.getMediaPermissionRequester()).getValue()).requestPermission(editCharacterFragment.requireActivity(), new EditCharacterCallback(editCharacterFragment, 9));
                    return;
                }
            case 2:
                EditCharacterPresenter presenter = this.fragment.getPresenter();
                // A save already in progress shows the make-unique dialog instead of starting
                // another. The flag is set before the character is marked group shared and saved,
                // so a second tap during the save lands in this branch.
                if (presenter.isSaving()) {
                    presenter.getViewState().showMakeCharacterUniqueDialog();
                    return;
                }
                presenter.setSaving(true);
                presenter.getCharacter().setGroupShared(true);
                presenter.saveDistributeStatus();
                return;
            // Any value other than 0 to 2 logs the copy click and then launches PresenterCoroutine
            // type 6 in the presenter's scope. The click returns without waiting for it.
            default:
                EditCharacterPresenter presenter2 = this.fragment.getPresenter();
                presenter2.getAnalytics().logEvent(AnalyticsEvent.EDIT_CHARACTER_CHARACTER_COPY_CLICK);
                BuildersKt.launch(PresenterScopeKt.getPresenterScope(presenter2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresenterCoroutine(presenter2, null, 6));
                return;
        }
    }
}
