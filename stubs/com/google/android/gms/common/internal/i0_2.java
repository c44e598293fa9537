// Play services' argument checks under the obfuscated name the safe-parcel classes call
// (Preconditions and Objects of play-services-basement); only the members they call.
package com.google.android.gms.common.internal;

public final class i0_2 {
    private i0_2() {
    }

    public static String e(String value) {
        return Preconditions.checkNotEmpty(value);
    }

    public static <T> T h(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static boolean l(Object first, Object second) {
        return Objects.equal(first, second);
    }
}
