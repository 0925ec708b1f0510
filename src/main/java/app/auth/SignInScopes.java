/*
 * Holds a shared ClientBuilder built with 3 and creates profile and email Scope objects when the
 * class loads.
 */
package app.auth;

import clients.ClientBuilder;

import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {

    public static final ClientBuilder defaultScope = new ClientBuilder(3);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
