/*
 * Holds a table from MediaType ordinal to case number, IMAGE to 1 and VIDEO to 2, used for
 * switching on a MediaType.
 */
package app.camera;

import com.qualeren.domain.model.enums.MediaType;

/*
 * Maps MediaType ordinals to switch case numbers.
 */
public abstract class MediaTypeSwitchMapA {

   public static final int[] $SwitchMap$com$qualeren$domain$model$enums$MediaType;

   static {
      int[] mapping = new int[MediaType.values().length];
      // A missing constant leaves its slot at 0, like every unlisted ordinal.
      try {
         mapping[MediaType.IMAGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[MediaType.VIDEO.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$qualeren$domain$model$enums$MediaType = mapping;
   }
}
