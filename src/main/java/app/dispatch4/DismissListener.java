/*
 * Passes every dialog dismissal straight to v91.a with the dismissed DialogInterface.
 */
package app.dispatch4;

import android.content.DialogInterface;

import yads.v91;

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface it) {
        v91.a(it);
    }
}
