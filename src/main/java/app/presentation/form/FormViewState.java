/*
 * View-state proxy that records formCompletionFinished as a one-shot command and relays it to
 * every attached FormView.
 */
package app.presentation.form;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import pictureedit.StateCommand;

public final class FormViewState
extends MvpViewState
implements FormView {

    @Override
    public void formCompletionFinished() {
        // With OneExecutionStateStrategy the command is kept only until it has been applied once,
        // not replayed to views that attach later.
        StateCommand stateCommand = new StateCommand(26, OneExecutionStateStrategy.class, "formCompletionFinished");
        this.viewCommands.beforeApply(stateCommand);
        // With no view attached, the command stays queued from beforeApply and afterApply is not
        // reached.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            FormView view = (FormView) iterator.next();
            view.formCompletionFinished();
        }
        this.viewCommands.afterApply(stateCommand);
    }
}
