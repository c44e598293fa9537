/*
 * Marker view type that adds no methods to PresenterView; CodeEnterMessageViewState relays its
 * calls.
 */
package app.codeentry;

import app.book.support.PresenterView;

public interface CodeEnterMessageView extends PresenterView {
}
