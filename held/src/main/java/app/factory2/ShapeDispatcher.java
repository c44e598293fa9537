/*
 * Bundles unrelated callbacks behind one class whose kind field picks the entity type in getId,
 * the name in toString and the static call in zza. Static helpers interpolate a signed value over
 * a sorted lookup table, drop the body from an HTTP response, and tell end-to-end headers from
 * hop-by-hop ones. setCardRadius pushes a CardView's radius and padding flags into its
 * RoundRectDrawable background, then sets the holder's padding from that drawable.
 */
package app.factory2;

import android.animation.ValueAnimator;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.analytics.ModuleFactory;
import app.support.CardHolder;
import defaults.Defaults;
import shapes.CatalogRemoteSource;
import shapes.Clock;
import shapes.EmailAuthContinuation;
import callbacks.Listener;
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;
import com.qualeren.data.storage.entity.NoteEntity;
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity;
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity;
import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqa;
import com.google.android.gms.internal.measurement.zzqb;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.zzrw;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import provider.Initializer;
import cards.CardDelegate;
import tracking.Marker;
import app.units.Density;
import metrics.Unit;
import http.Response;
import http.ResponseBuilder;
import drawables.RoundRectDrawable;
import drawables.RoundRectHelper;
import updates.AdapterUpdater;

import java.util.Arrays;

public final class ShapeDispatcher implements Clock, Listener, Initializer, SuccessContinuation, CardDelegate, ModuleFactory, Marker {
    public final int kind;

    public ShapeDispatcher(int kind) {
        this.kind = kind;
    }

    public ShapeDispatcher(int[] values, ValueAnimator animator) {
        this.kind = 11;
    }


    @Override
    public void onEvent(int event, @Nullable Object data) {

    }


    /**
     * Interpolates linearly on the magnitude of value and restores its sign. indices must be
     * sorted ascending for binarySearch, and both arrays must be non-empty and of equal length.
     * E.g. with indices {1,2,4} and values {10,20,40}, value -3 has insertion point 2, so it
     * blends 20 and 40 with k 0.5 and returns -30.
     */
    public static final float interpolateValue(float value, float[] indices, float[] values) {
        final float absValue = Math.abs(value);
        final float sign = Math.signum(value);

        final int i = Arrays.binarySearch(indices, absValue);
        if (i >= 0) {
            // exact match
            return values[i] * sign;
        }

        // binarySearch returns -(insertion point) - 1 on a miss, so this recovers the first index
        // greater than absValue.
        final int v = -i - 1;   // insertion point
        // Past the last index, value 8 with the table above gives slope 40/4 = 10 and returns 80,
        // and multiplying by the signed value keeps the sign.
        if (v - 1 >= indices.length - 1) {
            // use the last known value, forcing a line to the zero point
            float m = values[indices.length - 1] / indices[indices.length - 1];
            // A last index of 0 makes the slope a division by zero, so 0 is returned instead of
            // using it.
            if (indices[indices.length - 1] == 0f) {
                return 0f;
            }
            return m * value;
        }
        float i0, i1;
        float v0, v1;
        // Below the first index the segment starts at the origin, e.g. value 0.5 gives half of 10,
        // which is 5.
        if (v - 1 == -1) {
            i0 = 0f;
            v0 = 0f;
            i1 = indices[0];
            v1 = values[0];
        } else {
            i0 = indices[v - 1];
            i1 = indices[v];
            v0 = values[v - 1];
            v1 = values[v];
        }
        float k = 0f;
        // Equal neighbours leave k at 0 rather than dividing by zero, and the clamp keeps k within
        // 0 to 1.
        if (i0 != i1) {
            k = (absValue - i0) / (i1 - i0);
        }
        return sign * (v0 + Math.max(0f, Math.min(1f, k)) * (v1 - v0));
    }

    public static final Response stripBody(Response response) {
        // A null response or one without a body is returned as is; otherwise a response rebuilt
        // with a null body is returned.
        if ((response != null ? response.body : null) != null) {
            ResponseBuilder builder = response.newBuilder();
            builder.body = null;
            response = builder.build();
        }
        return response;
    }

    // Returns false for hop-by-hop headers
    public static boolean isEndToEnd(String header) {
        // Matching ignores case, so "keep-alive" gives false and "Content-Type" gives true, and a
        // null header gives true.
        return !"Connection".equalsIgnoreCase(header) && !"Keep-Alive".equalsIgnoreCase(header)
                && !"Proxy-Authenticate".equalsIgnoreCase(header) && !"Proxy-Authorization".equalsIgnoreCase(header)
                && !"TE".equalsIgnoreCase(header) && !"Trailers".equalsIgnoreCase(header)
                && !"Transfer-Encoding".equalsIgnoreCase(header) && !"Upgrade".equalsIgnoreCase(header);
    }

    public void setCardRadius(CardHolder holder, float radius) {
        RoundRectDrawable background = (RoundRectDrawable) holder.background;
        CardView cardview = (CardView) holder.cardView;
        final boolean useCompatPadding = cardview.getUseCompatPadding();
        final boolean preventCornerOverlap = cardview.getPreventCornerOverlap();
        // The drawable is updated, re-padded and invalidated only when the radius or either
        // CardView flag differs, so repeated calls with the same values cause no redraw.
        if (radius != background.cornerRadius
                || background.useCompatPadding != useCompatPadding
                || background.preventCornerOverlap != preventCornerOverlap) {
            background.cornerRadius = radius;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.applyPadding(null);
            background.invalidateSelf();
        }
        // Without compat padding the card gets no inset at all.
        if (!cardview.getUseCompatPadding()) {
            holder.setPadding(0, 0, 0, 0);
            return;
        }
        final RoundRectDrawable drawable = (RoundRectDrawable) holder.background;
        final float cornerRadius = drawable.cornerRadius;
        final float shadowSize = drawable.shadowSize;
        // Rounded up, e.g. a computed 3.2 becomes 4 pixels on each side.
        final int hOffset = (int) Math.ceil(RoundRectHelper.calculateHorizontalPadding(cornerRadius, shadowSize, cardview.getPreventCornerOverlap()));
        final int vOffset = (int) Math.ceil(RoundRectHelper.calculateVerticalPadding(cornerRadius, shadowSize, cardview.getPreventCornerOverlap()));
        holder.setPadding(hOffset, vOffset, hOffset, vOffset);
    }

    @Override
    public CatalogRemoteSource createRequest(long requestType, Unit action, Density input) {
        return new EmailAuthContinuation(AdapterUpdater.create(Defaults.DEFAULT, requestType));
    }

    /**
     * Returns {@link SystemClock#elapsedRealtime()}.
     */
    @Override
    public long elapsedRealtime() {
        // The clock counts from boot and keeps running in deep sleep, so it suits measuring
        // intervals.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Task then(Object x) {
        // Any non-null value other than a Void fails this cast, and the result is always a
        // completed task holding true.
        Void ignored = (Void) x;
        return Tasks.forResult(true);
    }

    @Override
    public long getId(Object obj) {
        // obj must be the entity type for the kind: 4, 5 and 6 choose their own, and every other
        // kind reads a WorldFeatureSectionElementEntity.
        switch (kind) {

            case 4:
                return ((AppearanceFeatureTypeEntity) obj).c();
            case 5:
                return ((NoteEntity) obj).j();
            case 6:
                return ((RelationFeatureTypeEntity) obj).d();
            default:
                return ((WorldFeatureSectionElementEntity) obj).c();
        }
    }


    @Override
    public String toString() {
        switch (kind) {

            case 2:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }

    @Override
    public Object zza() {

        switch (kind) {

            case 15:
                return zzow.zza();
            case 16:
                return zzpu.zza();
            case 17:
                return (int) zzow.zzah();
            case 18:
                return (int) zzow.zzae();
            case 19:
                return zzow.zzs();
            case 20:
                return zzqa.zza();
            case 21:
                return (int) zzrf.zzc();
            case 22:
                return (int) zzow.zzo();
            case 23:
                return zzow.zzar();
            case 24:

                return zzqb.zzd();
            case 25:
                return zzrw.zzd();
            default:
                return (int) zzow.zzal();
        }
    }
}
