package view2;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The camera controls' commands: kind 0 facing, 1 flash (both kept for a view attached later),
 * 2 capture, 3 gallery, 4 showBook (a screen within the camera's flow) (run once).
 */
public final class CameraControlCommand extends ViewCommand<CameraView> {
    public final int kind;
    public final boolean enabled;
    public final FragmentScreen screen;

    public CameraControlCommand(int kind, boolean enabled) {
        this(kind, enabled, null);
    }

    public CameraControlCommand(int kind, boolean enabled, FragmentScreen screen) {
        super(new String[] {"updateFacing", "updateFlash", "capture", "launchGallery", "routerNavigateTo"}[kind],
                kind < 2 ? AddToEndSingleTagStrategy.class : OneExecutionStateStrategy.class);
        this.kind = kind;
        this.enabled = enabled;
        this.screen = screen;
    }

    @Override
    public void apply(CameraView view) {
        switch (kind) {
            case 0:
                view.updateFacing(enabled);
                break;
            case 1:
                view.updateFlash(enabled);
                break;
            case 2:
                view.capture();
                break;
            case 3:
                view.launchGallery();
                break;
            default:
                view.showBook(screen);
                break;
        }
    }
}
