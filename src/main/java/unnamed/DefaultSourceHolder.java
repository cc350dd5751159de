/*
 * Shares one Provider whose every get() returns the same Guava Optional.absent() instance.
 */
package unnamed;

import com.google.common.base.Optional;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DefaultSourceHolder {

    public static final Provider INSTANCE;
    static {
        INSTANCE = InstanceFactory.create(Optional.absent());
    }
}
