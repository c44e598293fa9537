/*
 * Moxy view state that sits between the presenter and every attached EditRelationView. Each method
 * wraps its call in a command and passes it to viewCommands.beforeApply, so its strategy can
 * record it for replay to views attached later. If views are attached, it then forwards the call
 * to each one and finishes with afterApply. When no view is attached it returns before afterApply,
 * and only the recorded command is left to be replayed.
 */
package app.relation2;

import app.character.view.CharacterDialogCommand;
import app.commands.RouterViewCommand;
import app.search.PopulateSearchCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import com.qualeren.domain.model.BookCharacter;
import com.qualeren.domain.model.RelationFeature;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import pictureedit.StateCommand;

public final class EditRelationViewState extends MvpViewState<EditRelationView> implements EditRelationView {
    @Override
    public final void showCharacters(String bookCover, List characters) {
        PopulateSearchCommand someCharacterCommand = new PopulateSearchCommand(6, bookCover, characters);
        // beforeApply must run before the view check, because it is what lets a call made while no
        // view is attached still reach a view attached later.
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (EditRelationView editRelationView : this.views) {
            editRelationView.showCharacters(bookCover, characters);
        }
        viewCommands.afterApply(someCharacterCommand);
    }

    @Override
    public final void showEmptyState() {
        // OneExecutionStateStrategy keeps this command only until it has been applied once, so a
        // view that attaches again is not shown the empty state a second time.
        StateCommand someCharacterCommand = new StateCommand(20, OneExecutionStateStrategy.class, "routerExit");
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (EditRelationView editRelationView : this.views) {
            editRelationView.showEmptyState();
        }
        viewCommands.afterApply(someCharacterCommand);
    }

    @Override
    public final void showProgress() {
        // showProgress and hideProgress share the PROGRESS_TAG tag under
        // AddToEndSingleTagStrategy, so each replaces the other in the queue. For example, after
        // showProgress and then hideProgress, a newly attached view receives only hideProgress.
        StateCommand someCharacterCommand = new StateCommand(19, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (EditRelationView editRelationView : this.views) {
            editRelationView.showProgress();
        }
        viewCommands.afterApply(someCharacterCommand);
    }

    @Override
    public final void hideProgress() {
        StateCommand someCharacterCommand = new StateCommand(21, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (EditRelationView editRelationView : this.views) {
            editRelationView.hideProgress();
        }
        viewCommands.afterApply(someCharacterCommand);
    }

    @Override
    public final void vibrate() {
        // Like showEmptyState, vibrate is one-shot: it is kept only until it has been applied
        // once.
        StateCommand someCharacterCommand = new StateCommand(22, OneExecutionStateStrategy.class, "vibrate");
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (EditRelationView editRelationView : this.views) {
            editRelationView.vibrate();
        }
        viewCommands.afterApply(someCharacterCommand);
    }

    @Override
    public final void showRelation(RelationFeature relationFeature, BookCharacter bookCharacter, BookCharacter bookCharacter2) {
        // All three arguments travel inside the command, so a replay calls showRelation with the
        // same relation and characters.
        CharacterDialogCommand someCharacterCommand = new CharacterDialogCommand(relationFeature, bookCharacter, bookCharacter2);
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (EditRelationView editRelationView : this.views) {
            editRelationView.showRelation(relationFeature, bookCharacter, bookCharacter2);
        }
        viewCommands.afterApply(someCharacterCommand);
    }

    @Override
    public final void showBookCover(FragmentScreen relationFeature) {
        RouterViewCommand someCharacterCommand = new RouterViewCommand(relationFeature, 23);
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (EditRelationView editRelationView : this.views) {
            editRelationView.showBookCover(relationFeature);
        }
        viewCommands.afterApply(someCharacterCommand);
    }

    @Override
    public final void dismissDialog() {
        StateCommand someCharacterCommand = new StateCommand(18, AddToEndSingleStrategy.class, "dismissDialog");
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (EditRelationView editRelationView : this.views) {
            editRelationView.dismissDialog();
        }
        viewCommands.afterApply(someCharacterCommand);
    }

    @Override
    public final void showNames(String bookCover, List characters) {
        PopulateSearchCommand someCharacterCommand = new PopulateSearchCommand(7, bookCover, characters);
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (EditRelationView editRelationView : this.views) {
            editRelationView.showNames(bookCover, characters);
        }
        viewCommands.afterApply(someCharacterCommand);
    }
}
