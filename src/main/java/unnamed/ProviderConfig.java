package unnamed;

/** The application's configuration, as ConfigProvider hands it out. */
public class ProviderConfig {
}
