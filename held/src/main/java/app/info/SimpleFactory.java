/*
 * Returns a new DefaultInstance on every zzb call, so nothing is shared.
 */
package app.info;

import com.google.android.gms.internal.ads.zzipf;

public final class SimpleFactory implements zzipf<Object> {


    @Override
    public final Object zzb() {
        return new DefaultInstance();
    }
}
