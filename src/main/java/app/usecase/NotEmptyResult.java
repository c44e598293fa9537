/*
 * Immutable single-flag value: equals, hashCode and toString depend only on notEmpty, and toString
 * prints, for example, Result(notEmpty=false).
 */
package app.usecase;

public final class NotEmptyResult {
   public final boolean notEmpty;

   public NotEmptyResult(boolean notEmpty) {
      this.notEmpty = notEmpty;
   }

   @Override
   public final boolean equals(Object that) {
      if (this == that) {
         return true;
      } else if (!(that instanceof NotEmptyResult)) {
         return false;
      } else {
         NotEmptyResult other = (NotEmptyResult)that;
         return this.notEmpty == other.notEmpty;
      }
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, consistent with equals, which
      // compares only the flag.
      return Boolean.hashCode(this.notEmpty);
   }

   @Override
   public final String toString() {
      return "Result(notEmpty=" + this.notEmpty + ")";
   }
}
