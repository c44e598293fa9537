/*
 * Declares the calls a view state forwards to the screen: refresh flag, vibration, progress, scene
 * tag data and an ad dialog.
 */
package app.coroutines;

import java.util.List;

import com.qualeren.domain.model.SceneTag;

import app.book.support.PresenterView;

public interface ScreenView extends PresenterView {
   void setRefreshing(boolean enabled);

   void vibrate();

   void showProgress();

   void populateData(List<SceneTag> items);

   void showAdDialog();

}
