/*
 * Carries one boolean to a view as a Moxy ViewCommand, serving several view types. The
 * constructor's int fixes the tag and state strategy passed to the superclass. In apply, it also
 * fixes which view interface the view is cast to and which setter receives the flag. A view state
 * creates one per call, such as ScreenViewState.setRefreshing with type 0. Moxy then runs apply on
 * the attached views and again when it replays the queue.
 */
package app.coroutines;

import view2.CameraView;
import app.view.state.StepsView;
import app.search.SearchView;
import app.book.characters.MainView;
import app.character.view.CharacterView;
import notes.RemoteFileSync;
import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

// Moxy command carrying a flag; commandId selects the tag, the strategy and the view method it calls.
public final class BooleanViewCommand extends ViewCommand {
   /**
    * Must fit the view the command reaches. apply casts by this value and throws
    * ClassCastException on a view of another interface.
    */
   public final int commandId;
   public final boolean enabled;

   @Override
   public void apply(MvpView view) {
      // Values 0 to 15 each have a case. 16 and anything outside 0 to 16 fall to default and call
      // RemoteFileSync.setSaveEnabled.
      switch (commandId) {
         case 0:
            ((ScreenView) view).setRefreshing(enabled);
           break;
         case 1:
            ((StepsView) view).selectExportFolder(enabled);
            break;
         case 2:
            ((StepsView) view).showProgress(enabled);
            break;
         case 3:
            ((CameraView) view).setSwipeEnabled(enabled);
            break;
         case 4:
            ((CameraView) view).setLoading(enabled);
            break;
         case 5:
            ((SearchView) view).setLoadingVisible(enabled);
            break;
         case 6:
            ((SearchView) view).setSaveEnabled(enabled);
            break;
         case 7:
            ((SearchView) view).setProgressVisible(enabled);
            break;
         case 8:
            ((SearchView) view).setEditable(enabled);
            break;
         case 9:
            ((SearchView) view).setRefreshing(enabled);
            break;
         case 10:
            ((MainView) view).setEnabled(enabled);
            break;
         case 11:
            ((CharacterView) view).setLoading(enabled);
            break;
         case 12:
            ((RemoteFileSync) view).setEditable(enabled);
            break;
         case 13:
            ((RemoteFileSync) view).setLoadingVisible(enabled);
            break;
         case 14:
            ((RemoteFileSync) view).setProgressVisible(enabled);
            break;
         case 15:
            ((RemoteFileSync) view).setRefreshing(enabled);
            break;
         default:
            ((RemoteFileSync) view).setSaveEnabled(enabled);
           break;
      }

   }

   /**
    * tagOf and strategyOf are static and read only the type, because super must run before the
    * fields are set. Example: type 12 gives tag showData with AddToEndSingleStrategy, and apply
    * calls setEditable on a RemoteFileSync view.
    */
   public BooleanViewCommand(boolean enabled, int type) {
      super(tagOf(type), strategyOf(type));
      this.commandId = type;
      this.enabled = enabled;
   }

   /**
    * Type 0 has no case and takes the default PROGRESS_TAG, as do 2, 10, 11 and every unlisted
    * value. Other tags are shared too, such as showData by 5 and 12.
    */
   private static String tagOf(int commandId) {
      switch (commandId) {
         case 1:
            return "selectExportFolder";
         case 2:
            return "PROGRESS_TAG";
         case 3:
            return "toggleCameraFacing";
         case 4:
            return "toggleCameraFlash";
         case 5:
            return "showData";
         case 6:
            return "showEmptyProgress";
         case 7:
            return "showEmptyView";
         case 8:
            return "showPageProgress";
         case 9:
            return "showRefreshProgress";
         case 10:
            return "PROGRESS_TAG";
         case 11:
            return "PROGRESS_TAG";
         case 12:
            return "showData";
         case 13:
            return "showEmptyProgress";
         case 14:
            return "showEmptyView";
         case 15:
            return "showPageProgress";
         case 16:
            return "showRefreshProgress";
         default:
            return "PROGRESS_TAG";
      }
   }

   /**
    * Type 1 runs once under OneExecutionStateStrategy. Types 2, 10, 11, 0 and unlisted values use
    * AddToEndSingleTagStrategy, which drops an earlier queued command with the same tag, so only
    * the latest PROGRESS_TAG flag is replayed. The rest use AddToEndSingleStrategy.
    */
   private static Class<? extends StateStrategy> strategyOf(int commandId) {
      switch (commandId) {
         case 1:
            return OneExecutionStateStrategy.class;
         case 2:
            return AddToEndSingleTagStrategy.class;
         case 3:
            return AddToEndSingleStrategy.class;
         case 4:
            return AddToEndSingleStrategy.class;
         case 5:
            return AddToEndSingleStrategy.class;
         case 6:
            return AddToEndSingleStrategy.class;
         case 7:
            return AddToEndSingleStrategy.class;
         case 8:
            return AddToEndSingleStrategy.class;
         case 9:
            return AddToEndSingleStrategy.class;
         case 10:
            return AddToEndSingleTagStrategy.class;
         case 11:
            return AddToEndSingleTagStrategy.class;
         case 12:
            return AddToEndSingleStrategy.class;
         case 13:
            return AddToEndSingleStrategy.class;
         case 14:
            return AddToEndSingleStrategy.class;
         case 15:
            return AddToEndSingleStrategy.class;
         case 16:
            return AddToEndSingleStrategy.class;
         default:
            return AddToEndSingleTagStrategy.class;
      }
   }
}
