/*
 * View contract that adds a timer start and a two-string data update to PresenterView.
 */
package app.emailconfirm;

import app.book.support.PresenterView;

public interface DataView extends PresenterView {

    void startTimer();

    void populateData(String letters, String errorLetters);
}
