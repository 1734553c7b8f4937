// Stand-in for Amplify's StorageException: a storage operation that failed.
package com.amplifyframework.storage;

public class StorageException extends Exception {
    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
