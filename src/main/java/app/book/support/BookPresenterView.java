/*
 * Moxy view for book screens that adds loading, progress, edit, save, refresh and message state to
 * the navigation defaults.
 */
package app.book.support;

public interface BookPresenterView extends PresenterView {

    void setLoadingVisible(boolean visible);

    void setProgressVisible(boolean visible);

    void setEditable(boolean editable);

    void showMessage(String message, boolean forceUpdate);

    void setSaveEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);
}
