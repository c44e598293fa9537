/*
 * Moxy command that carries one data value to a view. The overloaded constructors choose the id,
 * tag and strategy from the value's type. apply casts the stored value back to that type and calls
 * the matching view method. Built through these constructors, the id and the value's type always
 * agree.
 */
package app.coroutines;

import com.qualeren.domain.model.CharacterPicture;
import com.qualeren.domain.model.RelationFeatureType;
import com.qualeren.domain.model.Scene;
import com.qualeren.domain.model.SceneTag;
import com.qualeren.domain.model.UserSettings;

import app.commands.AppView;
import app.scenes.editing.RelationTypeListView;
import app.files.BookTab;
import app.book.loading.RouterView;
import pictureedit.PictureDialogView;
import app.rating.Entries;
import app.relation.view.RelationFeatureView;
import app.coroutine.BookLibraryView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ShowDataCommand extends ViewCommand {
    /**
     * Set only by the constructors, with each overload owning one id from 0 to 7.
     */
    public final int commandId;
    /**
     * Held as Object; apply casts it to the type its id implies.
     */
    public final Object value;

    public ShowDataCommand(BookTab notification) {
        super("openTab", OneExecutionStateStrategy.class);
        this.commandId = 2;
        this.value = notification;
    }

    public ShowDataCommand(SceneTag sceneTag) {
        // The SceneTag, UserSettings and RelationFeatureType commands share the populateData tag
        // under AddToEndSingleStrategy and stay in the view state. The rest use
        // OneExecutionStateStrategy and are delivered once.
        super("populateData", AddToEndSingleStrategy.class);
        this.commandId = 0;
        this.value = sceneTag;
    }

    public ShowDataCommand(RelationFeatureType relationFeatureType) {
        super("populateData", AddToEndSingleStrategy.class);
        this.commandId = 6;
        this.value = relationFeatureType;
    }

    public ShowDataCommand(Scene scene) {
        super("showDeleteSceneDialog", OneExecutionStateStrategy.class);
        this.commandId = 7;
        this.value = scene;
    }

    public ShowDataCommand(UserSettings userSettings) {
        super("populateData", AddToEndSingleStrategy.class);
        this.commandId = 3;
        this.value = userSettings;
    }

    public ShowDataCommand(CharacterPicture characterPicture) {
        super("savePicture", OneExecutionStateStrategy.class);
        this.commandId = 5;
        this.value = characterPicture;
    }

    /**
     * For example, new ShowDataCommand(5L) boxes to Long, takes id 4 and later calls
     * AppView.showTimestamp with 5.
     */
    public ShowDataCommand(Long l) {
        super("showSubscriptionExpirationDate", OneExecutionStateStrategy.class);
        this.commandId = 4;
        this.value = l;
    }

    public ShowDataCommand(Entries ratingPrompt) {
        super("showRatingPrompt", OneExecutionStateStrategy.class);
        this.commandId = 1;
        this.value = ratingPrompt;
    }

    @Override
    public final void apply(MvpView view) {
        // Each case casts the view to a different interface, so a command may only reach a view of
        // the matching type.
        switch (this.commandId) {
            case 0:
                ((MainView) view).populateSceneTag((SceneTag) this.value);
                return;
            case 1:
                ((BookLibraryView) view).showEntries((Entries) this.value);
                return;
            case 2:
                ((RouterView) view).showDialog((BookTab) this.value);
                return;
            case 3:
                ((AppView) view).showSettings((UserSettings) this.value);
                return;
            case 4:
                ((AppView) view).showTimestamp((Long) this.value);
                return;
            case 5:
                ((PictureDialogView) view).showPicture((CharacterPicture) this.value);
                return;
            case 6:
                ((RelationFeatureView) view).showRelationType((RelationFeatureType) this.value);
                return;
            // Only the Scene constructor sets id 7, and that id arrives here.
            default:
                ((RelationTypeListView) view).showDeleteSceneDialog((Scene) this.value);
                return;
        }
    }
}
