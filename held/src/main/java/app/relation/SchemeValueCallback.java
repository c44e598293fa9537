package app.relation;

import android.webkit.ValueCallback;

import androidx.lifecycle.r0_2;

import app.coroutines.PresenterLoadAction;

import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment;

import su.g0_2;
import su.o0_2;

/**
 * Android ValueCallback for a String result; the value is passed on unchanged, with the fragment
 * and flag, into a new PresenterLoadAction.
 */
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
        g0_2.w(r0_2.f(this.fragment), o0_2.c, null, new PresenterLoadAction(result, this.fragment, this.flag, null, 2), 2);
    }
}
