/*
 * Handles the two activity results that supply an image to the crop screen, chosen by resultType.
 * Type 0 receives a Uri directly. Any other type receives a Boolean and reads the Uri from the
 * activity's field g. In both paths a usable Uri is stored in field c and loaded into the crop
 * view e if that view exists; otherwise O1 is called on the activity.
 */
package app.coroutines2;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int resultType;
    public final CropImageActivity activity;

    public ActivityResultHandler(CropImageActivity cropImageActivity, int resultType) {
        this.resultType = resultType;
        this.activity = cropImageActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int resultType = this.resultType;
        CropImageActivity cropImageActivity = this.activity;
        switch (resultType) {
            case 0: {
                // Result is the picked image uri, or null when nothing was picked.
                Uri uri = (Uri) result;
                int j = CropImageActivity.j;
                if (uri == null) {
                    // A null uri leaves c unchanged.
                    cropImageActivity.O1();
                } else {
                    cropImageActivity.c = uri;
                    CropImageView cropImageView = cropImageActivity.e;
                    // c is set even when e is null, so the uri is kept without being loaded.
                    if (cropImageView != null) {
                        cropImageView.setImageUriAsync(uri);
                    }
                }
                return;
            }
            default: {
                // Result tells whether the image was written to the pending uri.
                boolean success = (Boolean) result;
                int j = CropImageActivity.j;
                if (success) {
                    Uri uri = cropImageActivity.g;
                    if (uri == null) {
                        cropImageActivity.O1();
                    } else {
                        cropImageActivity.c = uri;
                        CropImageView cropImageView = cropImageActivity.e;
                        if (cropImageView != null) {
                            cropImageView.setImageUriAsync(uri);
                        }
                    }
                } else {
                    // A false result calls O1 without reading g or touching c.
                    cropImageActivity.O1();
                }
                return;
            }
        }
    }
}
