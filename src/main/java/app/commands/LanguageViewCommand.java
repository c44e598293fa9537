/*
 * Moxy command that delivers a Language to an AppView. One integer type chooses both how the
 * command is registered and what it calls. Type 1 registers as showLanguageSelectionDialog with
 * OneExecutionStateStrategy; any other value registers as populateLanguage with
 * AddToEndSingleStrategy.
 */
package app.commands;

import com.qualeren.domain.model.enums.Language;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class LanguageViewCommand extends ViewCommand {
  public LanguageViewCommand(Language l, int t) {
    // Example: type 2 registers as populateLanguage, yet apply sends it to showLanguage, because
    // apply treats only 0 specially.
    super(t == 1 ? "showLanguageSelectionDialog" : "populateLanguage",
      t == 1 ? OneExecutionStateStrategy.class
        : AddToEndSingleStrategy.class
    );

    this.type = t;
    this.language = l;
  }

  public final int type;
  public final Language language;

  @Override
  public final void apply(MvpView t) {
    // Type 0 (populateLanguage) calls applyLanguage; every other type, including 1, calls showLanguage.
    // The target must implement AppView.
    switch (this.type) {
      case 0:
        ((AppView) t).applyLanguage(this.language);
        break;
      default:
        ((AppView) t).showLanguage(this.language);
        break;
    }
  }
}
