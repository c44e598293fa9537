/*
 * Moxy view state for SplashView: each call is recorded through viewCommands.beforeApply,
 * forwarded to every attached view, and then closed with afterApply. It returns early when no view
 * is attached, so the recorded command can be replayed later. navigateAfterDelay uses
 * SplashDelayCommand with kind 0, and the navigation calls use RouterViewCommand instances that
 * differ in their integer argument.
 */
package app.splash2;

import app.commands.RouterViewCommand;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import pictureedit.StateCommand;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public final class SplashViewState extends MvpViewState<SplashView> implements SplashView {
    @Override
    public final void navigateAfterDelay(long j) {
        // Kind 0 files this command under DATA_TAG with AddToEndSingleTagStrategy, the same tag
        // showData uses, so only the later of navigateAfterDelay and showData stays queued for
        // replay.
        SplashDelayCommand huaweiAddCommand = new SplashDelayCommand(j, 0);
        viewCommands.beforeApply(huaweiAddCommand);
        if (hasNotView()) return;
        for (SplashView huaweiAddView : this.views) {
            huaweiAddView.navigateAfterDelay(j);
        }
        viewCommands.afterApply(huaweiAddCommand);
    }

    @Override
    public final void showBookInfo(FragmentScreen item) {
        RouterViewCommand saveNoteCommand = new RouterViewCommand(item, 25);
        viewCommands.beforeApply(saveNoteCommand);
        if (hasNotView()) return;
        for (SplashView saveNoteView : this.views) {
            saveNoteView.showBookInfo(item);
        }
        viewCommands.afterApply(saveNoteCommand);
    }

    @Override
    public final void showBook(FragmentScreen item) {
        RouterViewCommand updateNoteCommand = new RouterViewCommand(item, 24);
        viewCommands.beforeApply(updateNoteCommand);
        if (hasNotView()) return;
        for (SplashView updateNoteView : this.views) {
            updateNoteView.showBook(item);
        }
        viewCommands.afterApply(updateNoteCommand);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        RouterViewCommand someCharacterCommand = new RouterViewCommand(item, 26);
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (SplashView someCharacterView : this.views) {
            someCharacterView.showBookCover(item);
        }
        viewCommands.afterApply(someCharacterCommand);
    }

    @Override
    public final void showData() {
        // For example, navigateAfterDelay(500) followed by showData leaves only showData queued,
        // so a view attached afterwards is not told to navigate.
        StateCommand someCharacterCommand = new StateCommand(23, AddToEndSingleTagStrategy.class, "DATA_TAG");
        viewCommands.beforeApply(someCharacterCommand);
        if (hasNotView()) return;
        for (SplashView someCharacterView : this.views) {
            someCharacterView.showData();
        }
        viewCommands.afterApply(someCharacterCommand);
    }

}
