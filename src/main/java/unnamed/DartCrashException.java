package unnamed;

/**
 * App-terminating error which surfaces the url for the Dart crash report.
 */
public final class DartCrashException extends Error {
    private final String crashReportUrl;

    public DartCrashException(String crashReportUrl) {
        this.crashReportUrl = crashReportUrl;
    }

    @Override
    public final String getMessage() {
        // For example, url "x" gives "DartCrashException: x", and a null url prints as "null".
        return String.format("DartCrashException: %s", this.crashReportUrl);
    }
}
