// Stand-in for CameraX: the identity of a camera filter.
package unnamed;

public final class FilterKey {}
