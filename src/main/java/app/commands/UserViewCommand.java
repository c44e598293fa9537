/*
 * Moxy command registered as populateUser with AddToEndSingleStrategy that delivers a User to a
 * view. Type 0 casts the target to AppView and any other type casts it to EditBookView, and both
 * then call showUser.
 */
package app.commands;

import com.qualeren.domain.model.User;

import app.presentation.EditBookView;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class UserViewCommand extends ViewCommand {
  public UserViewCommand(User u, int t) {
    super("populateUser", AddToEndSingleStrategy.class);
    this.type = t;
    this.user = u;
  }

  public final int type;
  public final User user;

  @Override
  public final void apply(MvpView t) {
    switch (this.type) {
      case 0:
        ((AppView) t).showUser(this.user);
        break;
      default:
        ((EditBookView) t).showUser(this.user);
        break;
    }
  }
}
