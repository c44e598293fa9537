/*
 * Immutable value holding one boolean, notEmpty, with equality, hash code and text form all
 * derived from that flag alone.
 */
package app.usecase;

public final class NotEmptyCheckResult {
   public final boolean notEmpty;

   public NotEmptyCheckResult(boolean notEmpty) {
      this.notEmpty = notEmpty;
   }

   @Override
   public final boolean equals(Object that) {
      if (this == that) {
         return true;
      } else if (!(that instanceof NotEmptyCheckResult)) {
         return false;
      } else {
         NotEmptyCheckResult other = (NotEmptyCheckResult)that;
         // Two instances are equal exactly when their flags match, so new
         // NotEmptyCheckResult(true) equals any other built with true.
         return this.notEmpty == other.notEmpty;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.notEmpty);
   }

   @Override
   public final String toString() {
      return "Result(notEmpty=" + this.notEmpty + ")";
   }
}
