/*
 * Display contract a presenter drives: language changes, a timestamp, free text, a progress
 * indicator, user settings and the user; AppViewState implements it by queuing each call and
 * forwarding it to attached views.
 */
package app.commands;

import app.book.support.PresenterView;

import com.qualeren.domain.model.User;
import com.qualeren.domain.model.UserSettings;
import com.qualeren.domain.model.enums.Language;

public interface AppView extends PresenterView {
   void applyLanguage(Language lang);

   void updateUiLanguage();

   void showLanguage(Language language);

   void showTimestamp(Long timestamp);

   void showText(String text);

   void showProgress();

   void hideProgress();

   void showSettings(UserSettings settings);

   void showUser(User user);
}
