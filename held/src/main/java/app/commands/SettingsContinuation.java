/*
 * Resumption state for a SettingsPresenter coroutine. invokeSuspend stores the delivered result,
 * marks the label and re-enters SettingsPresenter.resume with this same continuation.
 */
package app.commands;

import com.qualeren.app.presentation.settings.SettingsPresenter;

import continuation.Continuation2;

public final class SettingsContinuation extends Continuation2 {
  public SettingsContinuation(SettingsPresenter p, Continuation2 p2) {
    super(p2);

    this.presenter = p;
  }

  public final SettingsPresenter presenter;

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // OR with -2147483648 sets only bit 31, leaving the lower label bits unchanged.
    this.label |= -2147483648;
    return SettingsPresenter.resume(this.presenter, this);
  }

  public Object result;
  public int label;
}
