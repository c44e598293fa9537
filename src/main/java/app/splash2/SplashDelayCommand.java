/*
 * Moxy command whose kind picks both its queue behaviour and its target view. apply casts the view
 * to the type that kind expects, so a kind paired with the wrong view type fails with a
 * ClassCastException.
 */
package app.splash2;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import notes.RemoteFileSync;

public final class SplashDelayCommand extends ViewCommand {
    public final int kind;
    public final long value;

    // Shared command class: kind 0 targets the splash view, any other kind the note view.
    public SplashDelayCommand(long value, int confv) {
        // Kind 1 gets the tag scrollToNote with one-shot execution. Kind 0 gets DATA_TAG, which
        // SplashViewState.showData also uses, so those two commands replace each other in the
        // queue.
        super(confv == 1 ? "scrollToNote" : "DATA_TAG",
                confv == 1 ? OneExecutionStateStrategy.class : AddToEndSingleTagStrategy.class);
        this.kind = confv;
        this.value = value;
    }

    @Override
    public final void apply(MvpView mvpView) {
        switch(kind) {
            case 0: ((SplashView) mvpView).navigateAfterDelay(value); break;
            default: ((RemoteFileSync) mvpView).removeFileById(value); break;
        }
    }
}
