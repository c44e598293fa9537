/*
 * Gathers several callbacks into one class. The kind field picks the cursor type in createCursor,
 * the name in toString and the static call in zza, while the rest acts the same for all kinds.
 * updateIndicator slides a tab indicator between two tab titles by blending their bounds from
 * getTabBounds, keeping the indicator's own top and bottom. The Task continuation turns one
 * particular sign-out auth failure into a success. accept, reset and update do nothing, and
 * createMap gives a fresh TreeMap.
 */
package app.factory2;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.analytics.ModuleFactory;
import app.async.Callback;
import app.dispatch.DisplayUtils;
import app.media.TypedHolder;
import app.units.Interpolators;
import render.Renderable;
import events.Listener;
import com.qualeren.data.storage.entity.AppearanceFeatureEntityCursor;
import com.qualeren.data.storage.entity.GroupEntityCursor;
import com.qualeren.data.storage.entity.RelationFeatureEntityCursor;
import com.qualeren.data.storage.entity.WorldFeatureEntityCursor;
import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqa;
import com.google.android.gms.internal.measurement.zzqb;
import com.google.android.gms.internal.measurement.zzqz;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.zzrq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuthException;

import provider.VersionProvider;
import markers.Marker;
import image.options.KeyUpdater;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import store.ObjectStore;
import caching.Cacheable;
import tabs.ContentTabView;
import results.ResultHolder;

import java.security.MessageDigest;
import java.util.TreeMap;

public class KindDispatcher implements Listener, VersionProvider, Continuation, Marker, ObjectStore, Callback, KeyUpdater, ModuleFactory, Cacheable, Renderable {
    public final int kind;

    public KindDispatcher(int kind) {
        this.kind = kind;
    }

    @Nullable
    @Override
    public Object createResult(TypedHolder typedHolder) {
        // Each call makes a new ResultHolder and registers it with the given holder before
        // returning it.
        ResultHolder result = new ResultHolder();
        typedHolder.register(result);
        return result;
    }

    public void updateIndicator(TabLayout tabLayout, View startTitle,
                                View endTitle, float positionOffset, Drawable indicator) {
        RectF startRect = getTabBounds(tabLayout, startTitle);
        RectF endRect = getTabBounds(tabLayout, endTitle);
        int startLeft = (int) startRect.left;
        int endLeft = (int) endRect.left;
        LinearInterpolator interpolator = Interpolators.LINEAR_INTERPOLATOR;
        // Edges move linearly with positionOffset: start 0..100, end 200..260 and offset 0.25 give
        // left 50 and right 140.
        int left = Math.round((endLeft - startLeft) * positionOffset) + startLeft;
        int top = indicator.getBounds().top;
        int startRight = (int) startRect.right;
        int right = Math.round(positionOffset * ((int) endRect.right - startRight)) + startRight;
        int bottom = indicator.getBounds().bottom;
        indicator.setBounds(left, top, right, bottom);
    }

    public static RectF getTabBounds(TabLayout tabLayout, View title) {
        // A null title yields an all-zero rect, so that side of the blend uses edges at 0.
        if (title == null) {
            return new RectF();
        }
        // When the indicator spans the full tab or the view is not a ContentTabView, the full view bounds are
        // used.
        if (tabLayout.isTabIndicatorFullWidth() || !(title instanceof ContentTabView)) {
            return new RectF(title.getLeft(), title.getTop(), title.getRight(), title.getBottom());
        }
        ContentTabView contentTabView = (ContentTabView) title;
        int contentWidth = contentTabView.getContentWidth();
        int contentHeight = contentTabView.getContentHeight();
        // Content narrower than this minimum is widened to it, e.g. 30 px becomes 48 px when
        // dpToPx returns 48.
        int minWidth = (int) DisplayUtils.dpToPx(24, contentTabView.getContext());
        if (contentWidth < minWidth) {
            contentWidth = minWidth;
        }
        int centerX = (contentTabView.getLeft() + contentTabView.getRight()) / 2;
        int centerY = (contentTabView.getTop() + contentTabView.getBottom()) / 2;
        // Integer halves drop odd pixels, so a content width of 45 spans 44 around the center.
        int left = centerX - (contentWidth / 2);
        int top = centerY - (contentHeight / 2);
        int right = centerX + (contentWidth / 2);
        int bottom = centerY + (contentHeight / 2);
        return new RectF(left, top, right, bottom);
    }

    public static boolean isMainThread() {
        // A thread with no Looper gets null here, so it reports false.
        return Looper.myLooper() == Looper.getMainLooper();
    }


    @Override
    public void accept(Object x) {
    }


    @Override
    public void reset(Object x) {
    }

    @Override
    public void update(byte[] input, Object key, MessageDigest messageDigest) {
    }

    @Override
    public Object then(final Task task) {
        // Only a failed task whose exception is a FirebaseAuthException with code
        // ERROR_INTERNAL_SUCCESS_SIGN_OUT becomes a success with a null result. Other failures and
        // all successes pass through as the same task.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            if (exception instanceof FirebaseAuthException && ((FirebaseAuthException) exception).getErrorCode().equals(
                    "ERROR_INTERNAL_SUCCESS_SIGN_OUT")) {
                return Tasks.forResult(null);
            }
        }
        return task;
    }

    @Override
    public Object createMap() {
        // A TreeMap orders by the keys' natural ordering, so keys put without a comparator must be
        // Comparable.
        return new TreeMap<>();
    }

    @Override
    public Cursor createCursor(Transaction transaction, long cursorFactory, BoxStore store) {
        // Kinds 4, 5 and 6 pick their cursors, and any other kind gets WorldFeatureEntityCursor.
        switch (kind) {

            case 4:
                return new AppearanceFeatureEntityCursor(transaction, cursorFactory, store);
            case 5:
                return new GroupEntityCursor(transaction, cursorFactory, store);
            case 6:
                return new RelationFeatureEntityCursor(transaction, cursorFactory, store);
            default:
                return new WorldFeatureEntityCursor(transaction, cursorFactory, store);
        }


    }


    @Override
    public String toString() {
        switch (kind) {

            case 27:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }


    @Override
    public Object zza() {
        // There is no case 15 here, so kind 15 and any kind outside 16 to 25 call zzqz.zzb.
        // Results for 17 and 18 are cast to int.
        switch (kind) {
            case 16:
                return zzpu.zzb();
            case 17:
                return (int) zzow.zzag();
            case 18:
                return (int) zzow.zzai();
            case 19:
                return zzqa.zzb();
            case 20:
                return zzow.zzr();
            case 21:
                return zzrf.zzb();
            case 22:
                return zzow.zzy();
            case 23:
                return zzow.zzba();
            case 24:
                return zzqb.zzb();
            case 25:
                return zzrq.zzb();
            default:
                return zzqz.zzb();
        }

    }
}
