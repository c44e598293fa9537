// A tab indicator interpolator (the material tabs' one, obfuscated in the first commit).
package render;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public interface Renderable {
    void updateIndicator(TabLayout tabLayout, View startTitle, View endTitle, float positionOffset, Drawable indicator);
}
