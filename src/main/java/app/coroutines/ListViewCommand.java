/*
 * Carries a list to one of several view types as a Moxy ViewCommand. The constructor's int picks
 * the tag and strategy given to the superclass. In apply, it also picks the view interface and the
 * method that receives the list, so the int must suit the view the command is sent to.
 * ScreenViewState.populateData builds one with type 0.
 */
package app.coroutines;

import app.world.view.WorldView;

import java.util.List;

import library.groups.ManageGroupsView;
import app.character.view.CharacterView;
import app.appearance.AppearanceView;
import app.personality.PersonalityView;
import app.personality.list.PageListView;
import app.relation.view.RelationFeatureListView;
import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

// Moxy command carrying a list; commandId selects the tag, the strategy and the view method it calls.
public final class ListViewCommand extends ViewCommand {
   public final int commandId;
   /**
    * Held by reference, not copied. Changes made to the list after construction reach the view,
    * including on replay.
    */
   public final List items;

   @Override
   public void apply(MvpView view) {
      // Types 0 to 8 have a case. 9 and every other value go to
      // RelationFeatureListView.showRelationTypes.
      switch (commandId) {
         case 0:
            ((ScreenView) view).populateData(items);
            break;
         case 1:
            ((WorldView) view).addElementsToList(items);
            break;
         case 2:
            ((WorldView) view).populateData(items);
            break;
         case 3:
            ((ManageGroupsView) view).showGroups(items);
            break;
         case 4:
            ((CharacterView) view).showPictureList(items);
            break;
         case 5:
            ((CharacterView) view).showCharacters(items);
             break;
         case 6:
            ((AppearanceView) view).showItems(items);
             break;
         case 7:
            ((PersonalityView) view).showPersonalityFeatures(items);
             break;
         case 8:
            ((PageListView) view).showItems(items);
             break;
         default:
            ((RelationFeatureListView) view).showRelationTypes(items);
             break;
         }
   }

   /**
    * The type comes first and the list second, the reverse of BooleanViewCommand's flag-then-type
    * order.
    */
   public ListViewCommand(int type, List items) {
      super(tagOf(type), strategyOf(type));
      this.commandId = type;
      this.items = items;
   }

   /**
    * Type 0, the one ScreenViewState uses, gets populateData. Types 1, 3, 6, 7 and the default
    * share that tag.
    */
   private static String tagOf(int commandId) {
      switch (commandId) {
         case 0:
            return "populateData";
         case 1:
            return "populateData";
         case 2:
            return "showDialogWorldFeaturesVisibility";
         case 3:
            return "populateData";
         case 4:
            return "showAddAppearanceFeatureListDialog";
         case 5:
            return "showAddPersonalityFeatureListDialog";
         case 6:
            return "populateData";
         case 7:
            return "populateData";
         case 8:
            return "deleteAllFilesAndExit";
         default:
            return "populateData";
      }
   }

   /**
    * Types 2, 4, 5 and 8 use OneExecutionStateStrategy, so their list is delivered once and not
    * replayed to a view that attaches later. The rest stay queued under AddToEndSingleStrategy.
    */
   private static Class<? extends StateStrategy> strategyOf(int commandId) {
      switch (commandId) {
         case 0:
            return AddToEndSingleStrategy.class;
         case 1:
            return AddToEndSingleStrategy.class;
         case 2:
            return OneExecutionStateStrategy.class;
         case 3:
            return AddToEndSingleStrategy.class;
         case 4:
            return OneExecutionStateStrategy.class;
         case 5:
            return OneExecutionStateStrategy.class;
         case 6:
            return AddToEndSingleStrategy.class;
         case 7:
            return AddToEndSingleStrategy.class;
         case 8:
            return OneExecutionStateStrategy.class;
         default:
            return AddToEndSingleStrategy.class;
      }
   }
}
