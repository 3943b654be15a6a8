/*
 * Builds one Koin Module at class load, lets SetupLambda(21) fill it, then publishes it as store.
 */
package userstate;

import app.masks.ui.SetupLambda;

import org.koin.core.module.Module;

public abstract class StoreHolderA {
    public static final Module store;

    static {
        SetupLambda setup = new SetupLambda(21);
        Module module = new Module(false);
        setup.invoke(module);
        store = module;
    }
}
