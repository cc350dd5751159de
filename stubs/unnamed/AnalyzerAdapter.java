// Stand-in for CameraX: the adapter between the frame processor and an analyzer.
package unnamed;

public final class AnalyzerAdapter {
  public AnalyzerAdapter(FrameAnalyzer analyzer) {}
}
