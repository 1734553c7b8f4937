// Stand-in for Amplify's StorageDownloadFileOptions: only the default options are used.
package com.amplifyframework.storage.options;

public final class StorageDownloadFileOptions {
    private static final StorageDownloadFileOptions DEFAULT = new StorageDownloadFileOptions();

    private StorageDownloadFileOptions() {
    }

    public static StorageDownloadFileOptions defaultInstance() {
        return DEFAULT;
    }
}
