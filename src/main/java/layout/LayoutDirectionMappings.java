/*
 * Maps each LayoutDirection ordinal to a case number, so a switch can use 1 for Ltr and 2 for Rtl.
 */
package layout;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionMappings {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[LayoutDirection.values().length];
    // A constant missing at runtime throws NoSuchFieldError here. Its slot stays 0 and the static
    // initializer still completes.
    try {
      mapping[LayoutDirection.Ltr.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
      // constant absent in this runtime
    }
    try {
      mapping[LayoutDirection.Rtl.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
      // constant absent in this runtime
    }
    $EnumSwitchMapping$0 = mapping;
  }
}
