/*
 * Canvas and path helpers: a matrix scale estimate, a cached screen density, a quiet close, and
 * trimPath, which cuts a path to a start and end fraction of its length, shifted by an offset
 * fraction and wrapping past the path's start. trimPath measures only the first contour, since
 * setPath is called once and nextContour never is.
 */
package graphics.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import androidx.compose.ui.platform.v0_2;

import java.io.Closeable;

public abstract class PathUtils {
    public static final v0_2 SEGMENT_FACTORY = new v0_2(4);
    public static final v0_2 PATH_TEMP_A = new v0_2(5);
    public static final v0_2 PATH_TEMP_B = new v0_2(6);
    public static final v0_2 MATRIX_FLOATS = new v0_2(7);
    public static final float SQRT_HALF = (float) (Math.sqrt(2.0d) / 2.0d);
    public static float density = -1.0f;

    /**
     * Maps the origin and the unit diagonal point (√½, √½) and returns their distance; translation
     * cancels out, so a uniform scale of 2 gives hypot(1.414, 1.414) = 2.
     */
    public static float getScale(Matrix matrix) {
        float[] fArr = (float[]) MATRIX_FLOATS.get();
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        float f = SQRT_HALF;
        fArr[3] = f;
        fArr[2] = f;
        matrix.mapPoints(fArr);
        return (float) Math.hypot(fArr[2] - fArr[0], fArr[3] - fArr[1]);
    }

    public static float getDensity() {
        // -1 marks the density as not yet read; the first call caches the system display density
        // for all later calls.
        if (density == -1.0f) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    public static void saveLayer(Canvas canvas, RectF rectF, Paint paint) {
        canvas.saveLayer(rectF, paint);
        fw.b_2.l();
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored; runtime exceptions from close propagate, and checked ones
        // such as IOException are dropped.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception unused) {
            }
        }
    }

    public static void trimPath(Path path, float f, float f2, float f3) {
        PathMeasure pathMeasure = (PathMeasure) SEGMENT_FACTORY.get();
        Path path2 = (Path) PATH_TEMP_A.get();
        Path path3 = (Path) PATH_TEMP_B.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // The path is left as it is when start is 1 and end is 0, when it is under one unit long,
        // or when end minus start is within 0.01 of 1.
        if ((f == 1.0f && f2 == 0.0f) || length < 1.0f || Math.abs((f2 - f) - 1.0f) < 0.01d) {
            fw.b_2.l();
            return;
        }
        float f4 = f * length;
        float f5 = f2 * length;
        float min = Math.min(f4, f5);
        float max = Math.max(f4, f5);
        float f6 = f3 * length;
        float f7 = min + f6;
        float f8 = max + f6;
        // Example with length 100, start 0.2, end 0.6, offset 0.5: the bounds become 70 and 110,
        // neither wraps, the first segment is clamped to 70..100 and the branch below appends
        // 0..10.
        if (f7 >= length && f8 >= length) {
            f7 = PointMath.floorMod(f7, length);
            f8 = PointMath.floorMod(f8, length);
        }
        if (f7 < 0.0f) {
            f7 = PointMath.floorMod(f7, length);
        }
        if (f8 < 0.0f) {
            f8 = PointMath.floorMod(f8, length);
        }
        if (f7 == f8) {
            path.reset();
            fw.b_2.l();
            return;
        }
        // When start is not before end, start goes negative so the segment crosses the path's
        // start; the else branch below then adds the tail from start plus length up to length.
        if (f7 >= f8) {
            f7 -= length;
        }
        path2.reset();
        pathMeasure.getSegment(f7, f8, path2, true);
        if (f8 > length) {
            path3.reset();
            pathMeasure.getSegment(0.0f, f8 % length, path3, true);
            path2.addPath(path3);
        } else if (f7 < 0.0f) {
            path3.reset();
            pathMeasure.getSegment(f7 + length, length, path3, true);
            path2.addPath(path3);
        }
        path.set(path2);
        fw.b_2.l();
    }
}
