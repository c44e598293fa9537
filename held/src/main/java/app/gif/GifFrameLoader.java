/*
 * Plays a GIF by decoding one frame at a time and posting frames to a handler on the main looper.
 * loadNextFrame advances the decoder's frame pointer. It then records a GifFrame stamped with its
 * due time and builds a bitmap request around the decoder. When a frame reaches onFrameReady, it
 * becomes currentFrame, and each registered GifDrawable is invalidated and has its loops counted.
 * The replaced frame goes to the handler and the next load starts. The started, loading and
 * recycled flags gate this cycle, and a frame that arrives while stopped waits in pendingFrame.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import cache.CacheStrategy;
import decoder.FrameInfo;
import decoder.GifDecoder;
import decoder.GifHeader;
import app.image.IdentityTransformation;
import keys.ModelWrapper;
import image.options.ResourceTransformation;
import pool.BitmapPool;
import request.ImageRequestOptions;
import util.BitmapUtils;
import util.Checks;

public final class GifFrameLoader {
    public final BitmapPool bitmapPool;
    /**
     * True from the moment loadNextFrame starts a request until onFrameReady receives a frame,
     * which keeps a second load from starting meanwhile.
     */
    public boolean loading;
    public final GifDecoder gifDecoder;
    /**
     * Once set, delivered frames go straight to the handler instead of being shown.
     */
    public boolean recycled;
    /**
     * When false, loadNextFrame does nothing and a delivered frame is parked in pendingFrame.
     */
    public boolean started;
    public final Handler handler;
    public final RequestManager requestManager;
    /**
     * Entries are GifDrawable instances, since onFrameReady casts each one when a new frame is
     * shown.
     */
    public final ArrayList callbacks = new ArrayList();
    public int bitmapSize;
    /**
     * Width and height come from the first-frame bitmap in setFrameTransformation, not from the
     * constructor's width and height arguments.
     */
    public int width;
    public int height;
    public RequestBuilder requestBuilder;
    /**
     * Placeholder shown until the first frame with a resource arrives; that frame returns it to
     * bitmapPool and clears it.
     */
    public Bitmap firstFrameBitmap;
    public GifFrame currentFrame;
    /**
     * Frame delivered while stopped; the next loadNextFrame shows it instead of decoding a new
     * one.
     */
    public GifFrame pendingFrame;
    public GifFrame nextFrame;

    public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height, Bitmap firstFrameBitmap) {
        BitmapPool pool = glide.c;
        RequestManager requestManager = Glide.d(glide.e.getBaseContext());
        RequestManager manager1 = Glide.d(glide.e.getBaseContext());
        // Frame requests use CacheStrategy.NONE, skipMemoryCache and useAnimationPool, and are
        // sized by the constructor's width and height through overrideSize.
        RequestBuilder requestBuilder = new RequestBuilder(manager1.c, manager1, Bitmap.class, manager1.d)
                .a(RequestManager.m)
                .a(((ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions()
                        .cacheStrategy(CacheStrategy.NONE)).useAnimationPool()).skipMemoryCache())
                        .overrideSize(width, height));
        this.requestManager = requestManager;
        this.handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback(this, 0));
        this.bitmapPool = pool;
        this.requestBuilder = requestBuilder;
        this.gifDecoder = gifDecoder;
        // Null-checks the first frame and derives bitmapSize, width and height from it.
        this.setFrameTransformation(IdentityTransformation.INSTANCE, firstFrameBitmap);
    }

    public final void loadNextFrame() {
        // Only one request is in flight at a time, and nothing loads while stopped.
        if (!this.started || this.loading) {
            return;
        }
        GifFrame pending;
        if ((pending = this.pendingFrame) != null) {
            this.pendingFrame = null;
            this.onFrameReady(pending);
            return;
        }
        this.loading = true;
        GifDecoder gifDecoder = this.gifDecoder;
        GifHeader header = gifDecoder.header;
        int frameCount = header.frameCount;
        int index;
        int delay;
        // Delay of the current frame; 0 when no frame has been decoded yet.
        if (frameCount > 0 && (index = gifDecoder.framePointer) >= 0) {
            delay = (index >= 0 && index < frameCount) ? ((FrameInfo) header.frames.get(index)).delay : -1;
        } else {
            delay = 0;
        }

        // For example, with three frames, framePointer 1 and a frame-1 delay of 100, the new frame
        // is due 100 ms from now and the pointer moves to 2. From 2 it wraps to 0.
        long targetTime = SystemClock.uptimeMillis() + delay;
        // frameCount must be above zero here, because the modulo divides by it.
        gifDecoder.framePointer = (gifDecoder.framePointer + 1) % gifDecoder.header.frameCount;
        GifFrame nextFrameGif = this.nextFrame = new GifFrame(this.handler, gifDecoder.framePointer, targetTime);

        RequestBuilder requestBuilder = this.requestBuilder;
        // A fresh random signature per frame keeps consecutive requests, which all use the same
        // decoder, from carrying the same signature.
        ModelWrapper signature = new ModelWrapper(Math.random());
        RequestBuilder nextFrameBuilder =
                requestBuilder.a((ImageRequestOptions) new ImageRequestOptions().signature(signature)).G(gifDecoder);
        nextFrameBuilder.E(nextFrameGif, nextFrameBuilder);
    }

    public final void onFrameReady(GifFrame frame) {
        // Cleared first so that the loadNextFrame call at the end can issue the next request.
        this.loading = false;
        if (this.recycled) {
            this.handler.obtainMessage(2, frame).sendToTarget();
        } else if (!this.started) {
            this.pendingFrame = frame;
        } else {
            // A frame without a resource is not shown, but the next load still starts below.
            if (frame.resource != null) {
                if (this.firstFrameBitmap != null) {
                    this.bitmapPool.put(this.firstFrameBitmap);
                    this.firstFrameBitmap = null;
                }
                GifFrame current = this.currentFrame;
                this.currentFrame = frame;
                // Walks from last to first, so removing the current entry during the pass would
                // not skip another.
                for (int i = this.callbacks.size() - 1; i >= 0; i--) {
                    GifDrawable drawable = (GifDrawable) this.callbacks.get(i);
                    // Walk up to the outermost callback to see whether the drawable is still attached.
                    Drawable.Callback callback = drawable.getCallback();
                    while (callback instanceof Drawable) {
                        callback = ((Drawable) callback).getCallback();
                    }
                    // A null root means no view holds the drawable, so it stops after one last
                    // invalidate.
                    if (callback == null) {
                        drawable.stop();
                        drawable.invalidateSelf();
                    } else {
                        drawable.invalidateSelf();
                        GifFrameLoader state = (GifFrameLoader) drawable.state.frameLoader;
                        GifFrame gifFrame = state.currentFrame;
                        int index = gifFrame != null ? gifFrame.index : -1;
                        // Reaching the last index ends one loop. With four frames and maxLoopCount
                        // 2, the second time index 3 shows, loopCount reaches 2 and the drawable
                        // stops. A maxLoopCount of -1 never stops it.
                        if (index == state.gifDecoder.header.frameCount - 1) {
                            drawable.loopCount++;
                        }
                        if (drawable.maxLoopCount != -1 && drawable.loopCount >= drawable.maxLoopCount) {
                            drawable.stop();
                        }
                    }
                }
                // The replaced frame is sent only after the new one is current and every drawable
                // has been invalidated.
                if (current != null) {
                    this.handler.obtainMessage(2, current).sendToTarget();
                }
            }
            this.loadNextFrame();
        }
    }

    public final void setFrameTransformation(ResourceTransformation transformation, Bitmap firstFrame) {
        Checks.checkNotNull(transformation, "Argument must not be null");
        Checks.checkNotNull(firstFrame, "Argument must not be null");
        this.firstFrameBitmap = firstFrame;
        this.requestBuilder = this.requestBuilder.a(new ImageRequestOptions().transform(transformation, true));
        this.bitmapSize = BitmapUtils.getByteSize(firstFrame);
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }
}
