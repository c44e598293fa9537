package app.appearance;

import app.event.DeleteEvent;
import app.event.ScrollEvent;

import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter;

import dr.y_2;

import qr.n_2;

/**
 * index selects the action: 0 refreshes then scrolls; 1, 2 and any other value post a delete
 * first.
 */
public final class EditAppearanceSuspend extends jr.j_2 implements n_2 {
    public final int index;
    public final EditAppearancePresenter presenter;

    public EditAppearanceSuspend(EditAppearancePresenter editAppearancePresenter, hr.c_2 continuation, int i) {
        super(2, continuation);
        this.index = i;
        this.presenter = editAppearancePresenter;
    }

    /**
     * The copy keeps the same index and presenter; only the continuation changes.
     */
    public final hr.c_2 create(Object obj, hr.c_2 continuation) {
        switch (this.index) {
            case 0:
                return new EditAppearanceSuspend(this.presenter, continuation, 0);
            case 1:
                return new EditAppearanceSuspend(this.presenter, continuation, 1);
            default:
                return new EditAppearanceSuspend(this.presenter, continuation, 2);
        }
    }

    /**
     * The body runs synchronously once, and unit is always returned.
     */
    public final Object invoke(Object obj, Object obj2) {
        y_2 unit = (y_2) obj;
        hr.c_2 continuation = (hr.c_2) obj2;
        EditAppearanceSuspend suspendLambda = (EditAppearanceSuspend) create(unit, continuation);
        y_2 unit2 = y_2.a;
        suspendLambda.invokeSuspend(unit2);
        return unit2;
    }

    public final Object invokeSuspend(Object obj) {
        DeleteEvent deleteEvent = DeleteEvent.INSTANCE;
        y_2 unit = y_2.a;
        ScrollEvent scrollEvent = ScrollEvent.INSTANCE;
        EditAppearancePresenter editAppearancePresenter = this.presenter;
        int i = this.index;
        switch (i) {
            case 0:
                ir.a_2 coroutineSingletons = ir.a_2.COROUTINE_SUSPENDED;
                com.bumptech.glide.d_2.K(obj);
                editAppearancePresenter.refresh();
                editAppearancePresenter.getEventBus().post(scrollEvent);
                break;
            case 1:
                ir.a_2 coroutineSingletons2 = ir.a_2.COROUTINE_SUSPENDED;
                com.bumptech.glide.d_2.K(obj);
                // The delete event is posted before refresh, so listeners see it before the list
                // reloads.
                editAppearancePresenter.getEventBus().post(deleteEvent);
                editAppearancePresenter.refresh();
                editAppearancePresenter.getEventBus().post(scrollEvent);
                break;
            default:
                ir.a_2 coroutineSingletons3 = ir.a_2.COROUTINE_SUSPENDED;
                com.bumptech.glide.d_2.K(obj);
                editAppearancePresenter.getEventBus().post(deleteEvent);
                editAppearancePresenter.refresh();
                editAppearancePresenter.getEventBus().post(scrollEvent);
                break;
        }
        return unit;
    }
}
