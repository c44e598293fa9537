package app.network2;

import com.google.android.gms.internal.ads.zzauf;
import com.google.android.gms.internal.ads.zzcha;

/**
 * Combines the zzcha listener type with zzauf, so one object can fill both roles.
 */
public final class ResponseHolder extends zzcha implements zzauf {
}
