// Stand-in for CameraX: the resolution strategy of a resolution selector.
package unnamed;

public final class SizeStrategy {
  public static final SizeStrategy DEFAULT = new SizeStrategy();
}
