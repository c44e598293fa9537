/*
 * Holds one ExecutionScope, fixed at construction.
 */
package app.rx;

import scope.ExecutionScope;

public final class ContextHolder {
  public ContextHolder(ExecutionScope scope) {
    this.scope = scope;
  }

  public final ExecutionScope scope;
}
