// Stand-in for CameraX: the image capture use case.
package unnamed;

public final class CaptureUseCase {}
