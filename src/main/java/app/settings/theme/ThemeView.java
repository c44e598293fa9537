/*
 * Theme-screen view contract: set or apply a theme, toggle progress, and enable or disable the
 * theme options.
 */
package app.settings.theme;

import app.book.support.PresenterView;

import com.qualeren.domain.model.enums.AppTheme;

public interface ThemeView extends PresenterView {

    void setTheme(AppTheme theme);

    void showProgress();

    void hideProgress();

    void applyTheme(AppTheme theme);

    void setOptionsAvailability(boolean available);
}
