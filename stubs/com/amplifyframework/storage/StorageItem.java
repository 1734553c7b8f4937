// Stand-in for Amplify's StorageItem: one stored object of a listing.
package com.amplifyframework.storage;

public final class StorageItem {
    private final String key;
    private final long size;

    public StorageItem(String key, long size) {
        this.key = key;
        this.size = size;
    }

    public String getKey() {
        return key;
    }

    /** In bytes. */
    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "StorageItem{key=" + key + ", size=" + size + "}";
    }
}
