/*
 * Bundles a string or a WorldFeature with a boolean into a Moxy command whose kind selects the
 * view type and the method that apply calls, so several screens share one command class. The
 * constructors fix the tag and strategy. The WorldFeature constructor uses kind 4, and the others
 * take the kind from the caller.
 */
package app.search;

import com.qualeren.domain.model.world.WorldFeature;

import app.character.view.CharacterView;

import notes.RemoteFileSync;

import app.world.view.WorldFeatureView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class SearchViewCommand extends ViewCommand {
    public final int kind;
    public final boolean value;
    /**
     * Holds a String for kinds 0 to 3 and a WorldFeature for kind 4 and above; apply casts it by
     * kind.
     */
    public final Object value2;

    public SearchViewCommand(WorldFeature worldFeature, boolean flag) {
        super("populateData", AddToEndSingleStrategy.class);
        // Kind 4, like any kind above 3, calls WorldFeatureView.setFeatureSelected.
        this.kind = 4;
        this.value2 = worldFeature;
        this.value = flag;
    }

    /**
     * SearchViewState builds this with kind 0, which makes apply call SearchView.showMessage.
     */
    public SearchViewCommand(boolean flag, String str, int i) {
        super("showErrorView", AddToEndSingleStrategy.class);
        this.kind = i;
        this.value = flag;
        this.value2 = str;
    }

    /**
     * Example: i = 2 gives the tag populateNewNoteText with AddToEndSingleStrategy, and apply
     * calls RemoteFileSync.setNoteFlag. i = 1 gives a one-execution showAvatarOptionsDialog, and
     * apply calls CharacterView.showNotification.
     */
    public SearchViewCommand(String str, boolean flag, int i) {
        super(
                i == 2 ? "populateNewNoteText" : "showAvatarOptionsDialog",
                i == 2 ? AddToEndSingleStrategy.class : OneExecutionStateStrategy.class);
        this.kind = i;
        this.value2 = str;
        this.value = flag;
    }

    @Override
    public final void apply(MvpView view) {
        switch (this.kind) {
            case 0:
                ((SearchView) view).showMessage((String) this.value2, this.value);
                return;
            case 1:
                ((CharacterView) view).showNotification((String) this.value2, this.value);
                return;
            case 2:
                ((RemoteFileSync) view).setNoteFlag((String) this.value2, this.value);
                return;
            case 3:
                ((RemoteFileSync) view).showMessage((String) this.value2, this.value);
                return;
            default:
                ((WorldFeatureView) view).setFeatureSelected((WorldFeature) this.value2, this.value);
                return;
        }
    }
}
