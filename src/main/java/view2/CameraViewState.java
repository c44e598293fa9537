/*
 * Moxy view state for the camera screen. Each call is wrapped in a view command, passed to the
 * command queue through beforeApply, delivered to every attached view, then passed to afterApply.
 * With no view attached, delivery and afterApply are skipped and the queued command waits to be
 * replayed on attach. Four calls build their command inline, and the other five share apply with a
 * CameraControlCommand.
 */
package view2;

import app.coroutines.BooleanViewCommand;
import app.coroutines.RouterCommand;

import com.qualeren.domain.model.enums.MediaType;

import moxy.viewstate.MvpViewState;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class CameraViewState extends MvpViewState<CameraView> implements CameraView {

    @Override
    public final void initCamera(MediaType mediaType, int maxItems, boolean allowCrop, boolean allowEdit) {
        InitCameraCommand command = new InitCameraCommand(mediaType, maxItems, allowCrop, allowEdit);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        views.forEach(view -> view.initCamera(mediaType, maxItems, allowCrop, allowEdit));

        // Reached only after delivery, so the strategy's after-delivery handling runs only for
        // calls a view actually received.
        viewCommands.afterApply(command);
    }

    @Override
    public final void setLoading(boolean isLoading) {
        BooleanViewCommand command = new BooleanViewCommand(isLoading, 4);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        views.forEach(view -> view.setLoading(isLoading));

        viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        RouterCommand command = new RouterCommand(item, 10);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        views.forEach(view -> view.showBookCover(item));

        viewCommands.afterApply(command);
    }

    @Override
    public final void setSwipeEnabled(boolean isEnabled) {
        BooleanViewCommand command = new BooleanViewCommand(isEnabled, 3);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        views.forEach(view -> view.setSwipeEnabled(isEnabled));

        viewCommands.afterApply(command);
    }

    @Override
    public final void updateFacing(boolean isFront) {
        // The first argument selects the action: 0 facing, 1 flash, 2 capture, 3 gallery and 4
        // showBook, which also carries the screen; capture and launchGallery pass a false flag.
        apply(new CameraControlCommand(0, isFront));
    }

    @Override
    public final void updateFlash(boolean enabled) {
        apply(new CameraControlCommand(1, enabled));
    }

    @Override
    public final void capture() {
        apply(new CameraControlCommand(2, false));
    }

    @Override
    public final void launchGallery() {
        apply(new CameraControlCommand(3, false));
    }

    @Override
    public final void showBook(FragmentScreen item) {
        apply(new CameraControlCommand(4, false, item));
    }

    private void apply(CameraControlCommand command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        views.forEach(command::apply);
        viewCommands.afterApply(command);
    }

}
