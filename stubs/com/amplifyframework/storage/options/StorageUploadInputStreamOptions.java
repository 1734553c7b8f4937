// Stand-in for Amplify's StorageUploadInputStreamOptions: only the default options are used.
package com.amplifyframework.storage.options;

public final class StorageUploadInputStreamOptions {
    private static final StorageUploadInputStreamOptions DEFAULT = new StorageUploadInputStreamOptions();

    private StorageUploadInputStreamOptions() {
    }

    public static StorageUploadInputStreamOptions defaultInstance() {
        return DEFAULT;
    }
}
