/*
 * View contract for the relation scheme screen. It adds legend population and a titled message to
 * the inherited presenter and book view methods.
 */
package app.presentation.relationscheme;

import app.book.support.PresenterView;
import app.book.ui.BookView;

public interface RelationSchemeView extends PresenterView, BookView {
    /**
     * Exposes the single companion instance through the interface.
     */
    RelationSchemeViewCompanion Companion = RelationSchemeViewCompanion.instance;

    void populateLegend();

    void showTitledMessage(String arg1, String arg2);
}
