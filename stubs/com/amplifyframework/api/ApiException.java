// Stand-in for Amplify's ApiException: an API request that could not be carried out.
package com.amplifyframework.api;

public class ApiException extends Exception {
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
