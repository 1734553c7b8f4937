// Stand-in for Amplify's entry point: holds the added plugins (API, Storage, Auth) and hands them
// the application context on configure.
package com.amplifyframework.core;

import android.content.Context;

import com.amplifyframework.api.aws.AWSApiPlugin;
import com.amplifyframework.auth.AuthCategory;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;

public final class Amplify {
    /** The added API plugin; null until addPlugin. */
    public static AWSApiPlugin API;
    /** The added storage plugin; null until addPlugin. */
    public static AWSS3StoragePlugin Storage;
    public static final AuthCategory Auth = new AuthCategory();

    private Amplify() {
    }

    public static void addPlugin(AWSApiPlugin plugin) {
        API = plugin;
    }

    public static void addPlugin(AWSS3StoragePlugin plugin) {
        Storage = plugin;
    }

    public static void addPlugin(AuthPlugin<?> plugin) {
        Auth.addPlugin(plugin);
    }

    /** A later call (a new application in the same process) replaces the context. */
    public static void configure(Context context) {
        if (API != null) API.configure(context);
        if (Storage != null) Storage.configure(context);
    }
}
