/*
 * Closes the held dialog when the listened view is clicked, using cancel or dismiss according to
 * the int given with the dialog.
 */
package app.callback;

import android.view.View;

import android.app.Dialog;

// clickAction picks whether the dialog is cancelled or dismissed.
public final class DialogClickListener implements View.OnClickListener {
    public final int clickAction;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int i) {
        this.clickAction = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0, 1, 2, 4, 6, 7, 9, 11, 13, 15 and 17 cancel, which also runs any cancel listener set
        // on the dialog. 3, 5, 8, 10, 12, 14, 16 and every other value, including negatives and 18
        // up, only dismiss.
        switch (clickAction) {
            case 0:
                this.dialog.cancel();
                return;
            case 1:
                this.dialog.cancel();
                return;
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
                this.dialog.cancel();
                return;
            case 3:
            case 5:
            case 8:
            case 10:
            case 12:
            case 14:
            case 16:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
