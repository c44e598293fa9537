/*
 * Hands a received string to a PresenterLoadAction that runs on the IO dispatcher in the
 * fragment's lifecycle scope. The action also gets the fragment, the flag given at construction
 * and the value 2.
 */
package app.relation;

import android.webkit.ValueCallback;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.PresenterLoadAction;

import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SchemeValueCallback implements ValueCallback<String> {
    public final RelationSchemeFragment fragment;
    public final boolean flag;

    public SchemeValueCallback(RelationSchemeFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String value) {
        String result = value;
        // launch returns at once without waiting. The coroutine is cancelled with the fragment's
        // lifecycle scope when that lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PresenterLoadAction(result, this.fragment, this.flag, 2));
    }
}
