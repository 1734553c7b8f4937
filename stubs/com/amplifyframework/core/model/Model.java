// Stand-in for Amplify's Model: the generated models the API plugin stores, keyed by id.
package com.amplifyframework.core.model;

public interface Model {
    String getId();
}
