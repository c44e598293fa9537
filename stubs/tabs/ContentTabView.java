// A tab view that knows its content's size (the material tabs' TabView, whose getters are private).
package tabs;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class ContentTabView extends LinearLayout {
    public ContentTabView(Context context) {
        super(context);
    }

    public abstract int getContentWidth();

    public abstract int getContentHeight();
}
