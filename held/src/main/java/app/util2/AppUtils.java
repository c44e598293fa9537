/*
 * Stateless static helpers: integer arithmetic shortcuts, string and StringBuilder concatenation,
 * small builders for Bundle, BillingResult and FieldDescriptor, logging calls that pass built text
 * to zzeh.zzc, and conversion between Android View visibility and integer codes. visibilityToCode
 * and getVisibilityCode read a view into a code, applyVisibility turns a code back into a view
 * change, and visibilityToCode uses concatInt for its error text.
 */
package app.util2;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.k_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state2.VisibilityCode;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.ads.zzeh;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public abstract class AppUtils {
    public static int sumFour(int i, int i2, int i3, int i4) {
        return k_2.z(i) + i2 + i3 + i4;
    }

    /**
     * Multiplies before dividing, and integer division truncates toward zero: (7, 3, 2, 1) gives
     * 21 / 2 = 10, plus 1 is 11. A zero i3 throws ArithmeticException, and products past int range
     * wrap.
     */
    public static int mulDivAdd(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    public static int addSubtract(int i, int i2, int i3, int i4) {
        return (i + i2) - i3 + i4;
    }

    public static String propertyTypeName(int i) {
        if (i == 1) {
            return "NOT_FOUND";
        }
        if (i == 2) {
            return "AS_BASIC_PROPERTY";
        }
        if (i == 3) {
            return "AS_COMPLEX_PROPERTY";
        }
        if (i == 4) {
            return "AS_BASIC_PROPERTY_COLLECTION";
        }
        // Codes outside 1 to 5 yield the four-letter string "null", not a null reference.
        if (i != 5) {
            return "null";
        }
        return "AS_COMPLEX_PROPERTY_COLLECTION";
    }

    /**
     * The code is first mapped through VisibilityCode.ordinal: result 0 detaches the view from its
     * parent, 1 sets VISIBLE, 2 GONE, 3 INVISIBLE, and any other result leaves the view untouched.
     * The toString calls run only when FragmentManager logging at level 2 is on, and their results
     * are discarded.
     */
    public static final void applyVisibility(int i, View view) {
        int state = VisibilityCode.ordinal(i);
        if (state != 0) {
            if (state == 1) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(view);
                }
                view.setVisibility(0);
                return;
            } else if (state == 2) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(view);
                }
                view.setVisibility(8);
                return;
            } else if (state != 3) {
                return;
            } else {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(view);
                }
                view.setVisibility(4);
                return;
            }
        }
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            if (FragmentManager.isLoggingEnabled(2)) {
                view.toString();
                viewGroup.toString();
            }
            viewGroup.removeView(view);
        }
    }

    /**
     * Maps the View constants VISIBLE (0), INVISIBLE (4) and GONE (8) to codes 2, 4 and 3, and any
     * other value throws; for example, 5 gives "Unknown visibility 5".
     */
    public static int visibilityToCode(int i) {
        if (i != 0) {
            if (i == 4) {
                return 4;
            }
            if (i == 8) {
                return 3;
            }
            throw new IllegalArgumentException(concatInt(i, "Unknown visibility "));
        }
        return 2;
    }

    /**
     * A view that is VISIBLE but fully transparent reports 4, the same code as INVISIBLE;
     * otherwise its visibility value is mapped.
     */
    public static int getVisibilityCode(View view) {
        return (view.getAlpha() != 0.0f || view.getVisibility() != 0) ? visibilityToCode(view.getVisibility()) : 4;
    }

    public static int sumThree(int i, int i2, int i3) {
        return k_2.y(i) + i2 + i3;
    }

    public static int subDivAdd(int i, int i2, int i3, int i4) {
        return ((i - i2) / i3) + i4;
    }

    /**
     * Long.hashCode XORs the high and low 32 bits, so 5 hashes to 5; with i = 1 and i2 = 31 the
     * result is (5 + 1) * 31 = 186, and overflow wraps.
     */
    public static int hashMultiply(long value, int i, int i2) {
        return (Long.hashCode(value) + i) * i2;
    }

    public static Bundle bundleOf(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        return bundle;
    }

    public static BillingResult buildBillingResult(int i, String str) {
        BillingResult.Builder newBuilder = BillingResult.newBuilder();
        newBuilder.setResponseCode(i);
        newBuilder.setDebugMessage(str);
        return newBuilder.build();
    }

    public static FieldDescriptor withTag(int i, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(i).build()).build();
    }

    /**
     * Consumes one element, throwing NoSuchElementException if none is left and
     * NullPointerException if it is null, then returns a new ClassCastException without throwing
     * it, so the caller must throw it.
     */
    public static ClassCastException unexpectedElement(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    /**
     * i counts back from the end: i = 1 gives the last element, and 0 or a value above size throws
     * IndexOutOfBoundsException.
     */
    public static Object fromEnd(int i, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - i);
    }

    /**
     * The prefix is the second argument: concatInt(7, "id ") yields "id 7".
     */
    public static String concatInt(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static String concatClass(Class cls, String str) {
        return new StringBuilder(str).append(cls).toString();
    }

    public static String concatLongChar(String str, long value, char c) {
        return new StringBuilder(str).append(value).append(c).toString();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static StringBuilder buildIntStrings(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * i only sets the builder's initial capacity; the text passed on is str followed by i2, with
     * str2 as the first argument to zzeh.zzc.
     */
    public static void logWithIndex(int i, int i2, String str, String str2) {
        zzeh.zzc(str2, new StringBuilder(i).append(str).append(i2).toString());
    }

    /**
     * i is the Typeface style for StyleSpan, i2 and i3 the start and end offsets, and i4 the
     * Spanned flags.
     */
    public static void setStyleSpan(int i, SpannableStringBuilder spannableStringBuilder, int i2, int i3, int i4) {
        spannableStringBuilder.setSpan(new StyleSpan(i), i2, i3, i4);
    }

    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The message is str2 then str, and String.valueOf renders a null str as "null".
     */
    public static void logConcat(String str, String str2, String str3) {
        zzeh.zzc(str3, str2.concat(String.valueOf(str)));
    }

    public static void appendAndLog(StringBuilder sb, String str, int i, String str2) {
        sb.append(str);
        sb.append(i);
        zzeh.zzc(str2, sb.toString());
    }

    public static int sumFourInts(int i, int i2, int i3, int i4) {
        return i + i2 + i3 + i4;
    }
}
