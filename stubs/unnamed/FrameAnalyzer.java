// Stand-in for CameraX: ImageAnalysis.Analyzer.
package unnamed;

public interface FrameAnalyzer {
  void analyze(FrameProxy frame);
}
