/*
 * A single-method interface through which an implementer hands out a ProviderConfig.
 */
package unnamed;

public interface ConfigProvider {
    ProviderConfig getConfig();
}
