/*
 * MVP view contract with a single callback that signals form completion has finished.
 */
package app.presentation.form;

import moxy.MvpView;

public interface FormView
extends MvpView {
    void formCompletionFinished();
}
