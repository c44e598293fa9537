/*
 * Moxy view state for ThemeView: each method wraps its call in a command, hands it to
 * viewCommands.beforeApply, forwards the call to every attached view, then calls afterApply. With
 * no view attached the method returns right after beforeApply, leaving the command queued under
 * its strategy for the next view that attaches. setTheme and applyTheme share ThemeCommand, told
 * apart by its variant, while progress and option changes use their own commands.
 */
package app.settings.theme;

import com.qualeren.domain.model.enums.AppTheme;

import java.util.Iterator;

import app.commands.RouterViewCommand;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

import pictureedit.StateCommand;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class ThemeViewState extends MvpViewState implements ThemeView {
    @Override
    public final void setTheme(AppTheme theme) {
        final ThemeCommand command = new ThemeCommand(theme, 0);
        this.viewCommands.beforeApply(command);
        // The command is already queued here, so returning skips only the direct call and
        // afterApply; a view that attaches later still gets it replayed.
        if (this.hasNotView()) {
            return;
        }

        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ThemeView) iterator.next()).setTheme(theme);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showProgress() {
        // showProgress and hideProgress share the tag "PROGRESS_TAG" under
        // AddToEndSingleTagStrategy, which drops earlier commands with that tag, so only the
        // newest progress state is replayed.
        final StateCommand command = new StateCommand(8, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ThemeView) iterator.next()).showProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        final StateCommand command = new StateCommand(9, AddToEndSingleTagStrategy.class, "PROGRESS_TAG");
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ThemeView) iterator.next()).hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showBookCover(FragmentScreen item) {
        final RouterViewCommand command = new RouterViewCommand(item, 20);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((ThemeView) iterator.next()).showBookCover(item);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void applyTheme(AppTheme theme) {
        // Variant 1 makes apply call applyTheme and gives the command its own tag, so it does not
        // evict a queued setTheme.
        final ThemeCommand command = new ThemeCommand(theme, 1);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ThemeView) iterator.next()).applyTheme(theme);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void setOptionsAvailability(boolean available) {
        final OptionsAvailabilityCommand command = new OptionsAvailabilityCommand(available);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ThemeView) iterator.next()).setOptionsAvailability(available);
        }
        this.viewCommands.afterApply(command);
    }

    /** Replays the last availability of the premium themes. */
    static final class OptionsAvailabilityCommand extends moxy.viewstate.ViewCommand<ThemeView> {
        final boolean available;

        OptionsAvailabilityCommand(boolean available) {
            // Tagged with the method name; under AddToEndSingleStrategy only the newest such
            // command stays queued.
            super("setOptionsAvailability", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ThemeView view) {
            view.setOptionsAvailability(available);
        }
    }
}
