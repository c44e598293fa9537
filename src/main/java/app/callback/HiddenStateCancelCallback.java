/*
 * Cancels a bottom sheet dialog when the sheet's behavior reports state 5. It does this as a
 * BottomSheetBehavior callback that holds the dialog it closes. The kind number given at
 * construction selects a switch branch in each method. Every branch of onStateChanged runs the
 * same test and onLayout does nothing for any kind, so kind never changes what happens.
 */
package app.callback;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class HiddenStateCancelCallback extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * Branch selector, set once in the constructor. Every value, including ones outside 0 to 10,
     * leads to the same behavior.
     */
    public final int kind;
    /**
     * Dialog that onStateChanged cancels, stored as given. It must be non-null by the time state 5
     * arrives, or the cancel() call throws NullPointerException.
     */
    public final BottomSheetDialog canceller;

    /**
     * Takes the dialog first and the kind second, the reverse of the order in which the fields are
     * declared.
     */
    public HiddenStateCancelCallback(BottomSheetDialog dialog, int i) {
        super();
        this.kind = i;
        this.canceller = dialog;
    }

    /**
     * Returns at once for every kind, matched or not, so a call has no effect on the view or the
     * dialog.
     */
    public final void onLayout(View view) {
        switch (this.kind) {
            default:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                return;
        }
    }

    // Cancels the dialog once the sheet reaches state 5.
    @Override
    public final void onStateChanged(View view, int state) {
        // Kind does not matter here because each numbered case and the default run the same check.
        // For example, kind 3 with state 5 cancels, while kind 3 with state 4 returns and leaves
        // the dialog open.
        switch (this.kind) {
            case 0:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            case 1:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            case 2:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            case 3:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            case 4:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            case 5:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            case 6:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            case 7:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            case 8:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            case 9:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            case 10:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
            default:
                if (state == 5) {
                    this.canceller.cancel();
                    return;
                }
                return;
        }
    }

    /** Sliding alone changes nothing. */
    @Override
    public final void onSlide(View view, float slideOffset) {
    }
}
