/*
 * Passes a context and a class straight to its superclass constructor and adds nothing else.
 */
package app.loader4;

import android.content.Context;

public final class ActivityMenuItemView extends androidx.appcompat.view.menu.e_2 {
    public ActivityMenuItemView(Context context, Class<?> className) {
        super(context,
                className);
    }
}
