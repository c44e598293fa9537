package app.coroutines2;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.canhub.cropper.CropImageView;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import su.g0_2;
import su.o0_2;
import su.w1_2;

import wu.m_2;

import zu.e_2;

public final class ImageLoadScope implements CoroutineScope {
    public final Context context;
    public final Uri uri;
    /**
     * This is held weakly, so the scope does not keep the view alive.
     */
    public final WeakReference<CropImageView> cropImageViewReference;
    public final int width;
    public final int height;
    public w1_2 job;

    public ImageLoadScope(Context context, CropImageView cropImageView, Uri uri) {
        this.context = context;
        this.uri = uri;
        this.cropImageViewReference = new WeakReference<>(cropImageView);
        this.job = g0_2.c();
        // For density above 1, pixels are divided by density and then truncated. For example, 1080
        // at density 3 gives 360. At density 1 or below, raw pixels are kept.
        DisplayMetrics displayMetrics = cropImageView.getResources().getDisplayMetrics();
        float f = displayMetrics.density;
        double d = 1.0d;
        if (f > 1.0F) {
            d = 1.0d / f;
        }
        this.width = (int) (displayMetrics.widthPixels * d);
        this.height = (int) (displayMetrics.heightPixels * d);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        e_2 dispatcher = o0_2.a;
        // This reads job on every call, so replacing job changes the context of later launches.
        return m_2.a.plus(this.job);
    }
}
