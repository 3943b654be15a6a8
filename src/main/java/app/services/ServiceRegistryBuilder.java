package app.services;

import kotlin.jvm.functions.Function1;

/**
 * Builder for {@link ServiceRegistry}.
 */
public interface ServiceRegistryBuilder {

    /**
     * Registers an instance of a service.
     */
    <T> ServiceRegistration register(T service);

    /**
     * Registers a service with a factory function.
     */
    <T> ServiceRegistration register(Function1 factory);

    /**
     * Registers a service by class reference.
     */
    <T> ServiceRegistration register(Class<T> serviceClass);

    /**
     * Builds the registry.
     */
    ServiceRegistry build();
}
