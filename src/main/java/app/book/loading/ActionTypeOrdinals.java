/*
 * Builds a table once at class load from each ActionType ordinal to a case number from 1 to 5 for
 * five action types; every other ordinal maps to 0.
 */
package app.book.loading;

import com.qualeren.domain.model.enums.ActionType;

/** Maps {@link ActionType} ordinals to switch case numbers. */
public abstract class ActionTypeOrdinals {
  public static final int[] CASE_INDEX;

  static {
    int[] index = new int[ActionType.values().length];
    // Each entry has its own try, so a constant missing at runtime only leaves its own slot at 0
    // and the other entries are still filled.
    try {
      index[ActionType.CREATE_SCENE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      index[ActionType.OPEN_SUMMARY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      index[ActionType.OPEN_CHARACTER.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      index[ActionType.OPEN_SCENE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      index[ActionType.OPEN_NOTE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    CASE_INDEX = index;
  }
}
