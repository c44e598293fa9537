/*
 * Adapts a one-argument Kotlin function to the presenter's messenger. invoke casts its argument to
 * a String and shows it through presenter.getMessenger(). CodeEnterErrorHandler passes an instance
 * with kind 0 to the presenter's error handler as its message sink.
 */
package app.codeentry;

import com.qualeren.app.presentation.auth.email.CodeEnterPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.messages.SystemMessenger;

public final class CodeEnterCallback implements Function1 {
    public final int kind;
    public final CodeEnterPresenter presenter;

    public CodeEnterCallback(CodeEnterPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // A non-String argument throws ClassCastException here.
        String message = (String) obj;
        switch (kind) {
            case 0:
                presenter.getMessenger().showMessage(message);
                break;
            default:
                presenter.getMessenger().showMessage(message);
                break;
        }
        return Unit.INSTANCE;
    }
}
