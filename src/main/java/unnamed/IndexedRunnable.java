package unnamed;

/** Runs one of several small actions on its target, chosen by kind. */
public final class IndexedRunnable implements Runnable {
  private final int kind;
  private final Object target;

  public IndexedRunnable(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void run() {
    switch (kind) {
      case 12:
        // Releases the camera2 preview texture.
        ((Camera2Controller) target).surfaceTextureEntry.release();
        break;
      case 13:
        // Releases the CameraX preview texture.
        ((CameraXController) target).textureEntry.release();
        break;
    }
  }
}
