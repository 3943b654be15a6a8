/*
 * Builds the static sign-in API descriptor once, when the class loads.
 */
package app.signin;

import A7.d_2;
import A7.e_2;

import E7.b_2;

import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {
    public static final b_2 clientBuilder;
    public static final e_2 api;

    static {
        d_2 key = new d_2();
        clientBuilder = new b_2(3);
        new Scope(1, "profile");
        new Scope(1, "email");
        // The descriptor combines the name SignIn.API, the builder created with 3 and the key
        // created above.
        api = new e_2("SignIn.API", clientBuilder, key);
    }
}
