/*
 * View command that replays a theme on a ThemeView; its variant picks both the command tag and
 * which view method apply calls.
 */
package app.settings.theme;

import com.qualeren.domain.model.enums.AppTheme;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class ThemeCommand extends ViewCommand {

    public final int variant;
    public final AppTheme theme;

    public ThemeCommand(AppTheme theme, int variant) {
        // Variant 1 gets the tag "populateData" and calls applyTheme, any other value gets
        // "changeTheme" and, for 0, setTheme; ThemeViewState uses 0 and 1, so the two calls do not
        // replace each other.
        super(variant == 1 ? "populateData" : "changeTheme", AddToEndSingleStrategy.class);
        this.variant = variant;
        this.theme = theme;
    }

    @Override
    public final void apply(MvpView view) {
        switch (variant) {
            case 0:
                ((ThemeView) view).setTheme(theme);
                break;

            default:
                ((ThemeView) view).applyTheme(theme);
                break;
        }
    }
}
