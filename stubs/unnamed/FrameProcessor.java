// Stand-in for CameraX: hands the analysis use case's frames to its analyzer on an executor.
package unnamed;

import java.util.concurrent.Executor;

public final class FrameProcessor {
  public void setAnalyzer(Executor executor, AnalyzerAdapter analyzer) {}
}
