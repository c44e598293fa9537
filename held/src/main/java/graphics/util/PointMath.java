/*
 * Small float and point helpers, including the wrap-around remainder that trimPath uses, plus a
 * helper that adds a child node to a list when a name check passes.
 */
package graphics.util;

import android.graphics.PointF;

import d9.k_2;
import g9.e_2;
import helpers.StringBuilderUtils;

import java.util.ArrayList;

public abstract class PointMath {
    public static final PointF ZERO = new PointF();

    public static PointF addPoints(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    /**
     * Returns f held within [f2, f3]; if f2 exceeds f3, f2 is returned.
     */
    public static float clamp(float f, float f2, float f3) {
        return Math.max(f2, Math.min(f3, f));
    }

    /**
     * Truncates both arguments to int, then returns a remainder with the divisor's sign:
     * floorMod(-30, 100) gives 70. A divisor that truncates to 0 throws ArithmeticException.
     */
    public static int floorMod(float f, float f2) {
        int i = (int) f;
        int i2 = (int) f2;
        int i3 = i / i2;
        return i - (i2 * ((i ^ i2) >= 0 || i3 * i2 == i ? i3 : i3 - 1));
    }

    public static float interpolate(float f, float f2, float f3) {
        return StringBuilderUtils.combine(f2, f, f3, f);
    }

    public static void appendChild(e_2 parseNode, int i, ArrayList arrayList, e_2 parseNode2, k_2 modelField) {
        if (parseNode.a(i, modelField.getName())) {
            String name = modelField.getName();
            e_2 childNode = new e_2(parseNode2);
            childNode.a.add(name);
            e_2 resolvedNode = new e_2(childNode);
            resolvedNode.b = modelField;
            arrayList.add(resolvedNode);
        }
    }
}
