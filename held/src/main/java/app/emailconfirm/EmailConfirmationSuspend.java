/*
 * Forwards an exception to the email confirmation presenter's handleError. Each instance holds a
 * case id, a presenter and the exception to report. create makes a copy that keeps the presenter
 * and takes the given value as its exception. invoke casts its two arguments, builds such a copy
 * and runs invokeSuspend on it. The three case ids run the same steps.
 */
package app.emailconfirm;

import com.qualeren.app.global.presentation.BasePresenter;
import com.qualeren.app.presentation.settings.profile.changeEmail.EmailConfirmationPresenter;

import com.bumptech.glide.d_2;

import dr.y_2;

import hr.c_2;


import ir.a_2;

import jr.j_2;

import qr.n_2;

public final class EmailConfirmationSuspend extends j_2 implements n_2 {
    /**
     * Set only by create, on the copy it returns. invokeSuspend casts it to Exception, so a value
     * of any other type throws ClassCastException there.
     */
    public Object exception;
    // Selects which of the merged error handlers this instance runs.
    public final int caseId;
    /**
     * Passed unchanged to every copy create makes, so all copies report to the same presenter.
     */
    public final EmailConfirmationPresenter presenter;

    public EmailConfirmationSuspend(EmailConfirmationPresenter emailConfirmationPresenter, c_2 continuation, int i) {
        super(2, continuation);
        this.caseId = i;
        this.presenter = emailConfirmationPresenter;
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        switch (this.caseId) {
            case 0: {
                EmailConfirmationSuspend suspend = new EmailConfirmationSuspend(this.presenter, continuation, 0);
                suspend.exception = value;
                return suspend;
            }
            case 1: {
                EmailConfirmationSuspend suspend = new EmailConfirmationSuspend(this.presenter, continuation, 1);
                suspend.exception = value;
                return suspend;
            }
            default: {
                EmailConfirmationSuspend suspend = new EmailConfirmationSuspend(this.presenter, continuation, 2);
                suspend.exception = value;
                return suspend;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuationValue) {
        // A first argument that is not an Exception throws ClassCastException before any copy is
        // made.
        Exception exc = (Exception) value;
        c_2 continuation = (c_2) continuationValue;
        switch (this.caseId) {
            case 0:
                // The work runs on a new copy, so this instance's exception field is never changed
                // by invoke.
                return ((EmailConfirmationSuspend) create(exc, continuation)).invokeSuspend(y_2.a);
            case 1:
                return ((EmailConfirmationSuspend) create(exc, continuation)).invokeSuspend(y_2.a);
            default:
                return ((EmailConfirmationSuspend) create(exc, continuation)).invokeSuspend(y_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BasePresenter basePresenter = this.presenter;
        switch (this.caseId) {
            case 0:
                Exception exc = (Exception) this.exception;
                a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
                // Runs on the incoming value before the presenter sees the error; if it throws,
                // handleError is not reached.
                d_2.K(obj);
                basePresenter.handleError(exc);
                return y_2.a;
            case 1:
                Exception exc2 = (Exception) this.exception;
                a_2 coroutineSingletons2 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                basePresenter.handleError(exc2);
                return y_2.a;
            default:
                Exception exc3 = (Exception) this.exception;
                a_2 coroutineSingletons3 = a_2.COROUTINE_SUSPENDED;
                d_2.K(obj);
                basePresenter.handleError(exc3);
                return y_2.a;
        }
    }
}
