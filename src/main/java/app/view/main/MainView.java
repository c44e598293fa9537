/*
 * Main-screen view contract: shows text and a three-part confirmation.
 */
package app.view.main;

import app.book.support.PresenterView;

public interface MainView extends PresenterView {
    void showText(String text);

    void showConfirm(String title, String subtitle, String message);
}
