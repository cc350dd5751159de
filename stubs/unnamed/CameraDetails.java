// Stand-in for CameraX: CameraInfo, a camera as CameraX lists it.
package unnamed;

public class CameraDetails {}
