// Stand-in for Amplify's AuthPlugin: an auth plugin, found by key, that hands out its escape hatch.
package com.amplifyframework.auth;

public abstract class AuthPlugin<E> {
    public abstract String getPluginKey();

    public abstract E getEscapeHatch();
}
