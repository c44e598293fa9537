/*
 * Routes a dialog click to a stored callback, chosen by action.
 */
package app.coroutines2;

import android.content.DialogInterface;

import com.canhub.cropper.CropImageActivity;

import functions.PresenterFunctionReference;

import kotlin.Function;

import yads.xg0;

public final class PickerDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Function callback;

    public PickerDialogListener(Function callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        Function callback = this.callback;
        switch (action) {
            case 0: {
                PresenterFunctionReference reference = (PresenterFunctionReference) callback;
                // Item 0 selects CAMERA and any other item selects GALLERY. The callback must be a
                // PresenterFunctionReference or the cast throws.
                reference.invoke(i == 0 ? CropImageActivity.Source.CAMERA : CropImageActivity.Source.GALLERY);
                return;
            }
            default:
                // Any other action casts the callback to Function0 and passes it to xg0.a with the
                // dialog and the clicked index.
                xg0.a((kotlin.jvm.functions.Function0) callback, dialogInterface, i);
                return;
        }
    }
}
