// Stand-in for the Play services feedback theme settings.
package unnamed;

public final class ColorThemeOptions {
  /** 0 light, 2 dark, 3 dynamic; the default is 0. */
  public int themeMode;
}
