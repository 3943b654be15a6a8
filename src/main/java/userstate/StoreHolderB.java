/*
 * Creates a Koin Module once at class load, has SetupLambda(22) populate it, and only then exposes
 * it through store.
 */
package userstate;

import app.masks.ui.SetupLambda;

import org.koin.core.module.Module;

public abstract class StoreHolderB {
    public static final Module store;

    static {
        SetupLambda setup = new SetupLambda(22);
        Module module = new Module(false);
        setup.invoke(module);
        store = module;
    }
}
