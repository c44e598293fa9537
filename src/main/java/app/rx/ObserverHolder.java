/*
 * Wraps one Observer reference, fixed at construction.
 */
package app.rx;

import streams.Observer;

public final class ObserverHolder {
  public ObserverHolder(Observer observer) {
    this.observer = observer;
  }

  public final Observer observer;
}
