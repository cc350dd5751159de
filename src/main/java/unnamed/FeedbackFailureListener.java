/*
 * Reports a failed feedback start to Dart as a "feedback" error that carries the exception.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

final class FeedbackFailureListener implements FailureListener {
    final MethodChannel.Result result;

    public FeedbackFailureListener(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onFailure(Exception err) {
        this.result.error("feedback", "Exception from starting feedback", err);
    }
}
