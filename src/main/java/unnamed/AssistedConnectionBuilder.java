package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Collects the connection assistants and the socket-factory provider. */
public final class AssistedConnectionBuilder {
    public SparkConfig certificateProvider;
    public final Object assistants = new LinkedHashSet();

    public final AssistedConnectionUtility build() {
        return new AssistedConnectionUtility(
                new FlagNamespace(new LinkedHashSet((Set) assistants), certificateProvider));
    }
}
