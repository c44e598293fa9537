/*
 * Builds a static table that turns each LibraryAppearanceType ordinal into a small case number for
 * switch statements: CARDS maps to 1 and LIST to 2.
 */
package app.library;

import app.ui.HorizontalSide;

import com.qualeren.domain.model.enums.LibraryAppearanceType;

// Ordinal lookup tables for switches over enums.
public abstract class LibraryAppearanceSwitchMap {
   public static final int[] $SwitchMap$com$qualeren$domain$model$enums$LibraryAppearanceType;

   static {
      // Sized from values() so every ordinal has a slot; a constant not set below keeps 0, which
      // matches no case number.
      int[] appearanceMap = new int[LibraryAppearanceType.values().length];
      try {
         appearanceMap[LibraryAppearanceType.CARDS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         appearanceMap[LibraryAppearanceType.LIST.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$qualeren$domain$model$enums$LibraryAppearanceType = appearanceMap;
      // This table is filled but not kept.
      int[] sideMap = new int[HorizontalSide.values().length];
      try {
         sideMap[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         HorizontalSide left = HorizontalSide.LEFT;
         sideMap[1] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
