package app.services;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Centralized service locator for looking up application services.
 */
public interface ServiceLocator {

    /**
     * Gets all services of the given type.
     */
    <T> List<T> getAllServices(Class<T> serviceClass);

    /**
     * Gets a service by its type.
     */
    <T> T getService(Class<T> serviceClass);

    /**
     * Gets a service by its type, or null if not registered.
     */
    <T> T getServiceOrNull(Class<T> serviceClass) throws IllegalAccessException, InstantiationException,
            InvocationTargetException;

    /**
     * Checks if a service is registered.
     */
    <T> boolean hasService(Class<T> serviceClass);
}
