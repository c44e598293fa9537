/*
 * Click listener that forwards each click to one of two static hf3 methods, passing the stored
 * owner and target along with the clicked view.
 */
package app.dispatch4;

import android.view.View;

import yads.hf3;
import yads.hh0;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final hf3 owner;
    public final hh0 target;

    public ClickHandler(hf3 owner, hh0 target, int i) {
        this.kind = i;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 selects a; any other kind selects b.
        switch (this.kind) {
            case 0:
                hf3.a(this.owner, this.target, view);
                return;
            default:
                hf3.b(this.owner, this.target, view);
                return;
        }
    }
}
