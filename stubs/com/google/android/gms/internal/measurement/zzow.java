// Stand-in for a Play services measurement flag holder (an obfuscated internal of the measurement
// library, which isn't served): the flag values KindDispatcher's kinds 17, 18, 20, 22 and 23 read.
package com.google.android.gms.internal.measurement;

public final class zzow {
    public static long zzag() { return 0L; }

    public static long zzai() { return 0L; }

    public static long zzr() { return 0L; }

    public static long zzy() { return 0L; }

    public static long zzba() { return 0L; }
}
