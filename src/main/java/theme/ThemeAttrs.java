package theme;

public abstract class ThemeAttrs {
  /**
   * Fixed, ordered table of integer attribute identifiers. It is a public array, so its elements
   * can be changed.
   */
  public static final int[] styleAttributes =
      new int[] {
        16842948,
        16842987,
        16842993,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968627,
        2130968652,
        2130968674,
        2130968675
      };
}
