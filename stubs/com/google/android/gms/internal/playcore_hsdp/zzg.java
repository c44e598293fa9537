// Stand-in for Play's HSDP internal factory interface (com.google.android.gms.internal.playcore_hsdp), which can't be had here: only the member this project calls.
package com.google.android.gms.internal.playcore_hsdp;

/** Makes one value on request. */
public interface zzg {
    Object zza();
}
