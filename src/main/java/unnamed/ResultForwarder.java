/*
 * Answers a method-channel result when a task succeeds. Kind 1 replies with success and null,
 * ignoring the task's value, and any other kind throws at that point.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** Success listeners of the plugins' tasks, merged by kind. Kind 1: feedback was started. */
final class ResultForwarder {
    private final MethodChannel.Result result;
    private final int kind;

    public ResultForwarder(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    public final void onSuccess(Object value) {
        switch (kind) {
            case 1:
                // Null tells Dart the call finished with no return value.
                result.success(null);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
