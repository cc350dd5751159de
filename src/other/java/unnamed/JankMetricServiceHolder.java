/*
 * Wraps one gmx value in a public final field, alongside a class-wide PluginLogger created from a
 * fixed class-name string.
 */
package unnamed;

public final class JankMetricServiceHolder {

    public final gmx delegate;
    public static final PluginLogger logger = PluginLogger.forClassName("com/google/android/flutter/plugins/primes/impl/FlutterJankMetricService");

    public JankMetricServiceHolder(gmx delegate) {
        this.delegate = delegate;
    }
}
