// Stand-in for CameraX: the image analysis use case with its analyzer.
package unnamed;

import java.util.concurrent.Executor;

public final class AnalysisUseCase {
  public final Object analyzerLock = new Object();
  public final FrameProcessor processor = new FrameProcessor();
  public FrameAnalyzer analyzer;
  public Executor analyzerExecutor;

  public AnalysisUseCase(AnalysisConfig config) {}

  /** Told when the use case gets its first analyzer. */
  public void notifyActive() {}
}
