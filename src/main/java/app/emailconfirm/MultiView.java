/*
 * Marker view contract with no methods beyond those of PresenterView.
 */
package app.emailconfirm;

import app.book.support.PresenterView;

public interface MultiView extends PresenterView {}
