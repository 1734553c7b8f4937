// Stand-in for AWSMobileClient, the Cognito client behind the auth plugin's escape hatch: a
// federated sign-in with a Firebase ID token ("fb.<uid>.<issuedAtMillis>", as the Firebase
// stand-in issues them) gives the identity id "us-east-1:" + a name-based UUID of the uid. The
// identity lasts while this client (the process) lives. Callbacks arrive on a worker thread.
package com.amazonaws.mobile.client;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AWSMobileClient {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "aws-mobile-client");
        thread.setDaemon(true);
        return thread;
    });

    private volatile String identityId;

    /** Null before a sign-in. */
    public String getIdentityId() {
        return identityId;
    }

    public void federatedSignIn(String providerName, String token, Callback<UserStateDetails> callback) {
        WORKER.execute(() -> {
            int last = token == null ? -1 : token.lastIndexOf('.');
            if (last <= 3 || !token.startsWith("fb.") || !token.substring(last + 1).matches("[0-9]+")) {
                callback.onError(new Exception("Invalid login token for " + providerName));
                return;
            }
            String uid = token.substring(3, last);
            identityId = "us-east-1:" + UUID.nameUUIDFromBytes(uid.getBytes(StandardCharsets.UTF_8));
            callback.onResult(new UserStateDetails(Collections.singletonMap("provider", providerName)));
        });
    }
}
