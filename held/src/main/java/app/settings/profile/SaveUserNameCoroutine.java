/*
 * Suspend body for two outcomes of saving a profile name, with the mode set at construction and
 * copied into every instance that create makes. Both modes post a PROFILE dismiss event on the
 * presenter's event bus and run the stored callback through the presenter. Mode 0 copies the saved
 * name from preferences into currentName. Mode 1 writes newName to preferences and the stored user
 * model, then clears the uploaded flag.
 */
package app.settings.profile;

import com.qualeren.app.presentation.settings.profile.ProfilePresenter;
import com.qualeren.data.network.model.UserModel;

import app.event.DismissEvent;
import app.prefs.AppPreferences;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

// Mode 0 reloads the stored user name; mode 1 handles a failed upload by keeping
// the entered name locally and marking it as not uploaded.
public final class SaveUserNameCoroutine extends SuspendLambda implements Function2 {
    public final int mode;
    public final ProfilePresenter this$0;
    public final ProfileAction $callback;

    public SaveUserNameCoroutine(ProfilePresenter profilePresenter, ProfileAction profileAction, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.this$0 = profilePresenter;
        this.$callback = profileAction;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a new instance bound to the given continuation, carrying over the presenter, the
        // callback and the mode. The incoming value is dropped, so invokeSuspend never reads it.
        switch (this.mode) {
            case 0:
                return new SaveUserNameCoroutine(this.this$0, this.$callback, continuation, 0);
            default:
                return new SaveUserNameCoroutine(this.this$0, this.$callback, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.mode) {
            case 0:
                // Mode 0 expects a y_2 value and mode 1 an Exception; in mode 1 any other type
                // throws ClassCastException here.
                return ((SaveUserNameCoroutine) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SaveUserNameCoroutine) create((Exception) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                com.bumptech.glide.d_2.K(obj);
                this.this$0.getEventBus().post(DismissEvent.PROFILE);
                dr.g_2 lazy = (dr.g_2) this.this$0.preferences;
                String str = (String) ((AppPreferences) lazy.getValue()).userName().get();
                // A missing stored name becomes the empty string, so currentName is never set to
                // null here.
                if (str == null) {
                    str = "";
                }
                this.this$0.currentName = str;
                // The callback runs only after currentName is updated, so it sees the reloaded
                // name.
                this.this$0.runAction(this.$callback);
                return Unit.INSTANCE;
            }
            default: {
                com.bumptech.glide.d_2.K(obj);
                dr.g_2 lazy = (dr.g_2) this.this$0.preferences;
                ((AppPreferences) lazy.getValue()).store.getString("USER_NAME").set(this.this$0.newName);
                UserModel model = (UserModel) ((AppPreferences) lazy.getValue()).user().get();
                // With no stored model, the rename is skipped, but user().set is still called with
                // null.
                if (model != null) {
                    model.setName(this.this$0.newName);
                }
                ((AppPreferences) lazy.getValue()).user().set(model);
                ((AppPreferences) lazy.getValue()).store.getBoolean("IS_USER_NAME_UPLOADED", true).set(Boolean.FALSE);
                // The dismiss event and the callback both come after every preference write in
                // this mode.
                this.this$0.getEventBus().post(DismissEvent.PROFILE);
                this.this$0.runAction(this.$callback);
                return Unit.INSTANCE;
            }
        }
    }
}
