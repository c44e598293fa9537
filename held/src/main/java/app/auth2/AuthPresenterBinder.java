/*
 * Builds a GoogleAuthHelper around the given presenter and this binder, then registers it in
 * tagCommands.stateMap under the helper's providerId.
 */
package app.auth2;

import app.bundle.StateHolder;

import com.qualeren.app.presentation.auth.AuthPresenter;

import app.dispatch.DispatchHolder;

import app.auth.ui.AuthByEmailOpener;

public final class AuthPresenterBinder {
    public AuthByEmailOpener router;
    public final StateHolder tagCommands = new StateHolder(2);

    public AuthPresenterBinder(AuthPresenter parent) {
        GoogleAuthHelper helper = new GoogleAuthHelper(new DispatchHolder(28,
            parent,this));
        tagCommands.stateMap.put(helper.providerId, helper);
    }
}
