/*
 * Maps a capture request to extra options that should be applied.
 */
package unnamed;

import java.util.Map;

public interface CaptureOptionsProvider {
    Map getCaptureOptions(CaptureConfig request);
}
