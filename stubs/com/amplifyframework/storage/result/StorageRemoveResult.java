// Stand-in for Amplify's StorageRemoveResult: the key of the stored object.
package com.amplifyframework.storage.result;

public final class StorageRemoveResult {
    private final String key;

    public StorageRemoveResult(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
