/*
 * Creates app components named in a metadata Bundle, each after its dependencies, and caches every
 * result by class. getInstance hands out one shared instance. discoverInitializers selects the
 * classes and passes each one to initializeComponent. That method recurses through dependencies
 * and tracks the classes in progress to catch loops. The initialized map is the cache shared by
 * all calls, and initializing accumulates every class discovered.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import Ac.a_2;
import p8.A0_2;

public final class AppInitializer {
    public static final Object lock = new Object();

    /**
     * Declared volatile so that the unsynchronized read in getInstance sees a fully constructed
     * instance.
     */
    public static volatile AppInitializer instance;

    public final Context appContext;
    public final HashMap initialized;
    public final HashSet initializing;

    public AppInitializer(Context context) {
        // Stores the application context rather than the context passed in, so the caller's
        // context is not kept.
        this.appContext = context.getApplicationContext();
        this.initializing = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking. The first check skips the lock once the instance exists, and the
        // second check stops two threads that both saw null from each creating one. After the
        // first call, the context argument is ignored.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        // Value a metadata entry must carry to count as an initializer; it is read from a string
        // resource.
        String identifier = appContext.getString(2131820580);

        if (bundle != null) {
            try {
                // A single in-progress set is shared by the whole discovery pass, so loops are
                // detected across all discovered classes.
                HashSet keys = new HashSet();
                // Metadata entries whose value matches the identifier name initializer classes
                for (String key : bundle.keySet()) {
                    if (identifier.equals(bundle.getString(key, null))) {
                        // Classes that do not implement Initializer are skipped. A class that
                        // cannot be loaded aborts the whole pass, with the ClassNotFoundException
                        // wrapped and rethrown.
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            initializing.add(clazz);
                        }
                    }
                }
                // Each discovered class is processed. Classes already built as dependencies of
                // earlier ones are served from the cache instead of being created again.
                for (Class component : (HashSet<Class>) initializing) {
                    initializeComponent(component, keys);
                }
            } catch (ClassNotFoundException e) {
                throw new a_2(e);
            }
        }
    }

    public final Object initializeComponent(Class component, HashSet componentsInProgress) {
        // tracing only decides whether a trace section is begun.
        boolean tracing = A0_2.J();
        try {
            if (tracing) {
                Trace.beginSection(A0_2.T(component.getSimpleName()));
            }
            // Reaching a class that is still in progress means a dependency loop. For example, if
            // A needs B and B needs A, creating A marks A, recurses into B, and B then finds A in
            // the set. When this happens in a recursive call, the caller's catch wraps the
            // exception.
            if (componentsInProgress.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }

            Object result;
            if (!initialized.containsKey(component)) {
                // The class is marked as in progress before its dependencies are created, so any
                // loop back to it is caught.
                componentsInProgress.add(component);
                Initializer initializer;
                try {
                    initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        // Dependencies are created depth-first in list order, and all of them
                        // finish before this component's create runs.
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                initializeComponent(dependency, componentsInProgress);
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    // The class is taken out of the progress set and cached only after create
                    // succeeds. Any failure in this block is wrapped and rethrown, including a
                    // loop found deeper down.
                    componentsInProgress.remove(component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new a_2(throwable);
                }
            } else {
                // A cached component is returned as is, with no new instance and no dependency
                // pass.
                result = initialized.get(component);
            }
            Trace.endSection();
            return result;
        } catch (Throwable throwable) {
            Trace.endSection();
            throw throwable;
        }
    }
}
