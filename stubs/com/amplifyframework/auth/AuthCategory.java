// Stand-in for Amplify's Auth category: the added auth plugins, by key.
package com.amplifyframework.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * Amplify's AuthCategory also offers sign-in and session calls; this stub only adds and finds
 * plugins.
 */
public final class AuthCategory {
    private final Map<String, AuthPlugin<?>> plugins = new HashMap<>();

    public void addPlugin(AuthPlugin<?> plugin) {
        plugins.put(plugin.getPluginKey(), plugin);
    }

    public AuthPlugin<?> getPlugin(String pluginKey) {
        AuthPlugin<?> plugin = plugins.get(pluginKey);
        if (plugin == null) throw new IllegalStateException("No auth plugin " + pluginKey + " was added");
        return plugin;
    }
}
