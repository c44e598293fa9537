package ui.misc;

import com.qualeren.app.global.ui.view.ProgressView;

/**
 * A Runnable that chooses its behaviour by an int kind given at construction: kinds 0 through 10
 * call the action directly, and any other kind passes it on.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Action and kind are final, so a given instance always takes the same branch in run.
     */
    public final kotlin.jvm.functions.Function0 action;
    public final int kind;

    public ActionRunnable(int i, kotlin.jvm.functions.Function0 action) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void run() {
        // Cases 0 to 10 do the same thing. Each reads ProgressView.initMarker into a local and
        // then invokes action on the calling thread, so kinds 4 and 10 behave alike.
        switch (this.kind) {
            case 0:
                int i = ProgressView.initMarker;
                this.action.invoke();
                return;
            case 1:
                int i2 = ProgressView.initMarker;
                this.action.invoke();
                return;
            case 2:
                int i3 = ProgressView.initMarker;
                this.action.invoke();
                return;
            case 3:
                int i4 = ProgressView.initMarker;
                this.action.invoke();
                return;
            case 4:
                int i5 = ProgressView.initMarker;
                this.action.invoke();
                return;
            case 5:
                int i6 = ProgressView.initMarker;
                this.action.invoke();
                return;
            case 6:
                int i7 = ProgressView.initMarker;
                this.action.invoke();
                return;
            case 7:
                int i8 = ProgressView.initMarker;
                this.action.invoke();
                return;
            case 8:
                int i9 = ProgressView.initMarker;
                this.action.invoke();
                return;
            case 9:
                int i10 = ProgressView.initMarker;
                this.action.invoke();
                return;
            case 10:
                int i11 = ProgressView.initMarker;
                this.action.invoke();
                return;
            default:
                // Any kind outside 0 to 10, such as -1 or 11, skips the direct call and hands
                // action to yads.n95.b.
                yads.n95.b(this.action);
                return;
        }
    }
}
