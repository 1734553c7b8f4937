// Stand-in for AWSMobileClient's Callback: the result or the error of a client call.
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
