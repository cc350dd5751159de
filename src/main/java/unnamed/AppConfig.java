package unnamed;

/** The application's configuration, named by a string resource. */
public final class AppConfig extends ProviderConfig {
    public final String name;

    public AppConfig(String name) {
        this.name = name;
    }
}
