/*
 * Provider whose every get call builds a new ProvidedValue from the registry's component instance
 * factory.
 */
package unnamed;

import javax.inject.Provider;

public final class ValueProvider implements Provider {
    private final HandlerRegistry provider;

    public ValueProvider(HandlerRegistry handlerRegistry) {
        this.provider = handlerRegistry;
    }

    @Override
    public final Object get() {
        // Casts the component and its instance without checks, so a mismatched type throws
        // ClassCastException.
        Object instance = ((ComponentHolder) this.provider.component).instance;
        return new ProvidedValue(((InstanceFactory) instance).create());
    }
}
