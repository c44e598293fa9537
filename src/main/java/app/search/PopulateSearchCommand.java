/*
 * Carries one populate or pick-dialog call, with its string and list, so that Moxy can run it on a
 * view now or replay it later. kind chooses the tag and strategy set in the constructor, and it
 * also chooses the view method that apply calls. Kinds 0 to 5 target SearchView, and kinds 6 and 7
 * target EditRelationView.
 */
package app.search;

import app.relation2.EditRelationView;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PopulateSearchCommand extends ViewCommand {
    /**
     * Holds the same number the constructor used; apply switches on it.
     */
    public final int kind;
    public final List list;
    public final String value;

    public PopulateSearchCommand(int i, String str, List list) {
        super(
                switch (i) {
                    case 1 -> "populateDataBooks";
                    case 2 -> "populateDataCharacters";
                    case 3 -> "populateDataNotes";
                    case 4 -> "populateDataScenes";
                    case 5 -> "populateDataSummaries";
                    case 6 -> "showPickCharacterDialog";
                    case 7 -> "showPickRelationTypeDialog";
                    default -> "populateDataAll";
                },
                i == 6 || i == 7 ? OneExecutionStateStrategy.class : AddToEndSingleTagStrategy.class);
        this.kind = i;
        this.list = list;
        this.value = str;
    }

    @Override
    public final void apply(MvpView view) {
        switch (this.kind) {
            case 0:
                {
                    // This cast assumes kinds 0 to 5 are applied only to a SearchView; another
                    // view type throws ClassCastException.
                    SearchView searchView = (SearchView) view;
                    List list = this.list;
                    searchView.populateAllData(this.value, list);
                    return;
                }
            case 1:
                {
                    SearchView searchView = (SearchView) view;
                    List list = this.list;
                    searchView.populateBooks(this.value, list);
                    return;
                }
            case 2:
                {
                    SearchView searchView = (SearchView) view;
                    List list = this.list;
                    searchView.populateCharacters(this.value, list);
                    return;
                }
            case 3:
                {
                    SearchView searchView = (SearchView) view;
                    List list = this.list;
                    searchView.populateNotes(this.value, list);
                    return;
                }
            case 4:
                {
                    SearchView searchView = (SearchView) view;
                    List list = this.list;
                    searchView.populateScenes(this.value, list);
                    return;
                }
            case 5:
                {
                    SearchView searchView = (SearchView) view;
                    List list = this.list;
                    searchView.populateSummaries(this.value, list);
                    return;
                }
            case 6:
                {
                    // Kind 6 calls showCharacters; kind 7, like any kind not matched above, lands
                    // in the default branch and calls showNames.
                    EditRelationView editRelationView = (EditRelationView) view;
                    List list = this.list;
                    editRelationView.showCharacters(this.value, list);
                    return;
                }
            default:
                {
                    EditRelationView editRelationView = (EditRelationView) view;
                    List list = this.list;
                    editRelationView.showNames(this.value, list);
                    return;
                }
        }
    }
}
