// Stand-in for Amplify's Consumer: the callback every Amplify call hands its result or error to.
package com.amplifyframework.core;

public interface Consumer<T> {
    void accept(T value);
}
