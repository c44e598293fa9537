/*
 * Provides a coroutine scope on the main dispatcher for loading an image uri into a crop view,
 * with a target size derived from the screen.
 */
package app.coroutines2;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.canhub.cropper.CropImageView;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class ImageLoadScope implements CoroutineScope {
    public final Context context;
    public final Uri uri;
    public final WeakReference<CropImageView> cropImageViewReference;
    public final int width;
    public final int height;
    public Job job;

    public ImageLoadScope(Context context, CropImageView cropImageView, Uri uri) {
        this.context = context;
        this.uri = uri;
        // Held weakly so the scope does not keep the view alive.
        this.cropImageViewReference = new WeakReference<>(cropImageView);
        this.job = JobKt.Job(null);
        DisplayMetrics displayMetrics = cropImageView.getResources().getDisplayMetrics();
        float f = displayMetrics.density;
        double d = 1.0d;
        // Converts sizes to density-independent units: density 2.0 and widthPixels 1080 give 540,
        // while a density of 1 or less keeps raw pixels.
        if (f > 1.0F) {
            d = 1.0d / f;
        }
        this.width = (int) (displayMetrics.widthPixels * d);
        this.height = (int) (displayMetrics.heightPixels * d);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // job is read on every call, so replacing the field changes the context that later calls
        // return.
        return dispatcher.plus(this.job);
    }
}
