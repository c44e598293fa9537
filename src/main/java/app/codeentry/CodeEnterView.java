/*
 * Commands that a code-entry screen accepts: progress on and off, timer start, invalid-code
 * feedback, and the start of data download.
 */
package app.codeentry;

import app.book.support.PresenterView;

public interface CodeEnterView extends PresenterView {
    void hideProgress();

    void initTimer();

    void invalidCodeEntered();

    void showProgress();

    void startDownloadingData();
}
