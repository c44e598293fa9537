// Stand-in for a Play services measurement flag (an obfuscated internal of the measurement library,
// which isn't served): it answers off.
package com.google.android.gms.internal.measurement;

public final class zzrq {
    public static boolean zzb() { return false; }
}
