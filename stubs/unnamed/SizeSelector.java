// Stand-in for CameraX: ResolutionSelector.
package unnamed;

public final class SizeSelector {
  /**
   * Both arguments are dropped here, unlike CameraX's ResolutionSelector, which keeps them for
   * getResolutionStrategy and getResolutionFilter.
   */
  public SizeSelector(SizeStrategy strategy, SizeFilter filter) {}
}
